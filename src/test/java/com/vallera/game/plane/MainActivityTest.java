/*
 * Robolectric tests that drive the activity's game view by idling the main looper in 50 ms slices,
 * one per game tick. They check movement, collisions, losing, reviving and restarting. Field
 * initialisers build a fresh activity for each test.
 */
package com.vallera.game.plane;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.view.*;

import com.vallera.game.plane.model.*;
import com.vallera.game.plane.view.MainGame2;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    MainGame2 game = activity.gameView;

    void steps(int n) {
        // n times 50 ms lets exactly n delayed runs fire.
        ShadowLooper.idleMainLooper(50L * n, TimeUnit.MILLISECONDS);
    }

    void lose() {
        // With one life left and the plane at the origin, the added enemy bullet collides on the
        // next tick and ends the game.
        game.plane.life = 1;
        game.plane.x = game.plane.y = 0;
        game.eBullets.add(new EBullet());
        steps(1);
    }

    @Test
    public void startsFullScreenWithHiddenPanel() {
        assertSame(activity.findViewById(R.id.view_game), game.getParent());
        assertEquals(View.GONE, activity.lyFinish.getVisibility());
    }

    @Test
    public void planeFollowsFinger() {
        game.dispatchTouchEvent(obtain(0, 0, ACTION_DOWN, 600, 1500, 0));
        steps(1);
        // 1225 is the touch y of 1500 minus half the plane's height.
        assertEquals(1225, game.plane.y);
        game.dispatchTouchEvent(obtain(0, 0, ACTION_UP, 100, 1700, 0));
        steps(1);
        // The plane stays centred on the last touch (600 minus half its width); the release point
        // is ignored.
        assertEquals(500, game.plane.x);
    }

    @Test
    public void planeBulletsHitBoss() {
        steps(40);
        assertTrue(game.boss.life < 100);
    }

    @Test
    public void bossEntersSweepsFiresAndIsReplaced() {
        steps(30);
        assertEquals(0, game.boss.y);
        steps(5);
        // Five ticks of sweeping reach the right edge, so the direction flips to negative.
        assertEquals(-20, game.boss.vx);
        assertFalse(game.eBullets.isEmpty());
        game.boss.life = 0;
        steps(1);
        // A boss killed in a tick is replaced by a new one with full life.
        assertEquals(100, game.boss.life);
    }

    @Test
    public void treasureGivesLife() {
        game.plane.x = game.plane.y = 0;
        game.treasures.add(new Treasure());
        steps(1);
        // Starting life of 5 plus one treasure.
        assertEquals(6, game.plane.life);
    }

    @Test
    public void losingStopsGameAndShowsPanel() {
        lose();
        assertEquals(View.VISIBLE, activity.lyFinish.getVisibility());
        int y = game.boss.y;
        steps(5);
        // A frozen boss shows that the loop stopped rescheduling.
        assertEquals(y, game.boss.y);
    }

    @Test
    public void reviveResumesSameGame() {
        lose();
        activity.btnBuy.performClick();
        assertEquals(5, game.plane.life);
        int y = game.boss.y;
        steps(1);
        // The boss moves again in the next tick, so the revived loop continues the same boss
        // rather than a new game.
        assertEquals(y + 20, game.boss.y);
    }

    @Test
    public void restartBuildsNewGameAndStopsOld() {
        activity.btnExit.performClick();
        assertSame(activity.findViewById(R.id.view_game), activity.gameView.getParent());
        int y = game.boss.y;
        steps(2);
        // The old view's loop ends when it is detached, so its boss no longer moves.
        assertEquals(y, game.boss.y);
    }
}
