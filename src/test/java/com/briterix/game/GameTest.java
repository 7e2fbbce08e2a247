package com.briterix.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.IntSet;
import com.briterix.game.anotherScreens.MainMenuScreen;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.Answers;

import java.nio.IntBuffer;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.mock;

// Runs Main on the headless backend; the test gives the keys and renders the frames itself.
class GameTest {
    static final float DT = 1 / 30f;

    static class Keys extends MockInput {
        final IntSet pressed = new IntSet();
        boolean anyJustPressed;
        InputProcessor processor;

        @Override public boolean isKeyPressed(int key) { return pressed.contains(key); }
        @Override public boolean isKeyJustPressed(int key) { return anyJustPressed; }
        @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
        @Override public InputProcessor getInputProcessor() { return processor; }
    }

    Keys keys;
    Main main;

    @BeforeAll
    static void headless() {
        HeadlessApplicationConfiguration configuration = new HeadlessApplicationConfiguration();
        configuration.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {}, configuration);
        // a GL that makes every object, compiles and links every shader and answers zero to the rest
        Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
            String name = invocation.getMethod().getName();
            if (name.matches("gl(Create|Gen)[A-Z].*") && invocation.getMethod().getReturnType() == int.class) return 1;
            if (name.matches("glGet(Shader|Program)iv")) {
                int parameter = invocation.getArgument(1);
                if (parameter == GL20.GL_COMPILE_STATUS || parameter == GL20.GL_LINK_STATUS)
                    ((IntBuffer) invocation.getArgument(2)).put(0, 1);
            }
            return Answers.RETURNS_DEFAULTS.answer(invocation);
        });
    }

    @BeforeEach
    void start() {
        Gdx.input = keys = new Keys();
        main = new Main();
        main.create();
    }

    @Test
    void startLoadsEveryAssetAndShowsTheMenu() {
        assertInstanceOf(MainMenuScreen.class, main.getScreen());
        main.getScreen().render(DT);
    }
}
