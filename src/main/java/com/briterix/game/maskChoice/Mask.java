/*
 * Wraps one mask texture in a scene2d image button that scales up on hover and reports the choice
 * on click. A click publishes a MaskEvent through EventManager and advances
 * GameScreenThings.gameState. FIRE or WATER leads to ON_MASK2, and every other type leads to
 * ON_GAME.
 */
package com.briterix.game.maskChoice;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.briterix.game.GameScreenThings;
import com.briterix.game.GameState;
import com.briterix.game.events.EventManager;
import com.briterix.game.events.MaskEvent;
import com.briterix.game.events.MaskType;

public class Mask {
    private Drawable drawable;
    private Texture texture;
    private ImageButton imageButton;

    public Mask(AssetManager assetManager, String mask, MaskType maskType) {
        // The texture must already be loaded in the AssetManager under this path.
        texture = assetManager.get(mask);
        drawable = new TextureRegionDrawable(texture);
        imageButton = new ImageButton(drawable);

        setImage(maskType);
    }

    public ImageButton getImageButton() {
        return imageButton;
    }

    private void setImage(MaskType maskType) {
        // Stretch scaling together with a growing image cell makes the texture fill whatever
        // square size the cell gives the button.
        imageButton.getImage().setScaling(Scaling.stretch);
        imageButton.getImageCell().grow();
        // Transform must be on for scaleTo actions to change how the button is drawn, and the
        // centre origin makes it grow around its middle.
        imageButton.setTransform(true);
        imageButton.setOrigin(Align.center);

        imageButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // ELECTRIC, STRENGTH and SPEED buttons sit in the second table, so choosing one of
                // them ends the selection and returns to the game.
                if (!maskType.equals(MaskType.FIRE) && !maskType.equals(MaskType.WATER)) {
                    EventManager.newMaskEvent(new MaskEvent(maskType));
                    GameScreenThings.gameState = GameState.ON_GAME;
                } else {
                    EventManager.newMaskEvent(new MaskEvent(maskType));
                    GameScreenThings.gameState = GameState.ON_MASK2;
                }
            }

            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // Clearing first stops an unfinished exit tween from running against this one;
                // both tweens last 0.12 seconds.
                imageButton.clearActions();
                imageButton.addAction(Actions.parallel(
                    Actions.scaleTo(1.1f, 1.1f, 0.12f, Interpolation.pow2Out),
                    Actions.color(new Color(1.15f, 1.15f, 1.15f, 1f), 0.12f, Interpolation.pow2Out)
                ));

                GameScreenThings.soundHandler.playMask();
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                imageButton.clearActions();
                imageButton.addAction(Actions.parallel(
                    Actions.scaleTo(1f, 1f, 0.12f, Interpolation.pow2In),
                    Actions.color(Color.WHITE, 0.12f, Interpolation.pow2In)
                ));
            }
        });
    }
}
