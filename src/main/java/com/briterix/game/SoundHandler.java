/*
 * Takes six preloaded sounds from the AssetManager and plays each one at a fixed volume. Walking
 * sounds are throttled by a timer. The sounds must be loaded before construction, because get
 * fails for an asset that is not loaded.
 */
package com.briterix.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public class SoundHandler {
    private Sound door;
    private Sound lose;
    private Sound mask;
    private Sound walk;
    private Sound rock;
    private Sound win;

    private float walkTimer = 0f;
    private float walkInterval = 0.3f;

    public SoundHandler(AssetManager assetManager) {

        door = assetManager.get("Sound/door.wav");
        lose = assetManager.get("Sound/lose.wav");
        mask = assetManager.get("Sound/maskSelected.wav");
        walk = assetManager.get("Sound/walk.wav");
        rock = assetManager.get("Sound/rock.wav");
        win = assetManager.get("Sound/win.wav");
    }

    public void playWalk() {
        // Meant to be called every frame while walking: at 60 fps each call adds about 0.0167 s,
        // so the sound plays on roughly every 18th call, and the reset to zero drops any
        // overshoot.
        walkTimer += Gdx.graphics.getDeltaTime();

        if (walkTimer >= walkInterval) {
            walk.play(0.6f);
            walkTimer = 0f;
        }
    }

    public void playDoor() {
        door.play(0.6f);
    }

    public void playLose() {
        lose.play(0.1f);
    }

    public void playMask() {
        mask.play(2.0f);
    }

    public void playRock() {
        rock.play(3f);
    }

    public void playWin() {
        win.play(0.6f);
    }
}
