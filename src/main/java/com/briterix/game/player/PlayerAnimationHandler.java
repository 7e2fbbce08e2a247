/*
 * Cuts six player sprite sheets into 32x32 frames and builds one animation per facing and
 * movement, with each frame lasting 0.2 seconds. Player reads the public animations by name and
 * mirrors the right-facing ones for left.
 */
package com.briterix.game.player;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PlayerAnimationHandler {

    private Texture textureBackIdle;
    private Texture textureBackWalk;
    private Texture textureFrontIdle;
    private Texture textureFrontWalk;
    private Texture textureRightIdle;
    private Texture textureRightWalk;

    public Animation<TextureRegion> backIdleAnimation;
    public Animation<TextureRegion> backWalkAnimation;
    public Animation<TextureRegion> frontIdleAnimation;
    public Animation<TextureRegion> frontWalkAnimation;
    public Animation<TextureRegion> rightIdleAnimation;
    public Animation<TextureRegion> rightWalkAnimation;

    private TextureRegion[][] partOfBackIdle;
    private TextureRegion[][] partOfBackWalk;
    private TextureRegion[][] partOfFrontIdle;
    private TextureRegion[][] partOfFrontWalk;
    private TextureRegion[][] partOfRightIdle;
    private TextureRegion[][] partOfRightWalk;

    public PlayerAnimationHandler(AssetManager assetManager) {
        textureBackIdle = assetManager.get("Player/BackIdle.png");
        textureBackWalk = assetManager.get("Player/BackWalk.png");
        textureFrontIdle = assetManager.get("Player/FrontIdle.png");
        textureFrontWalk = assetManager.get("Player/FrontWalk.png");
        textureRightIdle = assetManager.get("Player/RightIdle.png");
        textureRightWalk = assetManager.get("Player/RightWalk.png");

        // split cuts each sheet into a grid of 32x32-pixel cells indexed as [row][column];
        // leftover edge pixels are dropped.
        partOfBackIdle = TextureRegion.split(textureBackIdle, 32, 32);
        partOfBackWalk = TextureRegion.split(textureBackWalk, 32, 32);
        partOfFrontIdle = TextureRegion.split(textureFrontIdle, 32, 32);
        partOfFrontWalk = TextureRegion.split(textureFrontWalk, 32, 32);
        partOfRightIdle = TextureRegion.split(textureRightIdle, 32, 32);
        partOfRightWalk = TextureRegion.split(textureRightWalk, 32, 32);

        // The counts are how many cells each sheet uses; at 0.2 seconds per frame, for example,
        // the 8-frame front walk loops every 1.6 seconds.
        backIdleAnimation = animationHandler(partOfBackIdle, 3, 0.2f);
        backWalkAnimation = animationHandler(partOfBackWalk, 7, 0.2f);
        frontIdleAnimation = animationHandler(partOfFrontIdle, 3, 0.2f);
        frontWalkAnimation = animationHandler(partOfFrontWalk, 8, 0.2f);
        rightIdleAnimation = animationHandler(partOfRightIdle, 3, 0.2f);
        rightWalkAnimation = animationHandler(partOfRightWalk, 6, 0.2f);
    }

    // builds an animation from the first row of the sprite sheet
    public static Animation<TextureRegion> animationHandler(TextureRegion[][] partOfSprite, int length, float frameDuration) {
        TextureRegion[] animation = new TextureRegion[length];

            for (int j = 0; j < length; j++) {
                animation[j] = partOfSprite[0][j];
            }

        // The play mode is left at its default; Player asks for looping frames when it calls
        // getKeyFrame.
        return new Animation<>(frameDuration, animation);
    }
}
