/*
 * A custom view that runs a shooter game on the UI thread by posting itself as a Runnable every 50
 * ms. Each run moves the plane to the static touch point, spawns and moves player bullets, the
 * boss, enemy bullets and treasures, and applies collisions. It then invalidates, so onDraw paints
 * every object as a coloured rectangle. The loop starts on attach and on resurgence, and stops on
 * detach or once plane.status leaves 0. Losing calls the game callback, so setOnGameCallBack must
 * run before the plane's life can reach zero.
 */
package com.vallera.game.plane.view;

import android.content.Context;
import android.graphics.*;
import android.view.*;

import com.vallera.game.plane.MainActivity;
import com.vallera.game.plane.model.*;

import java.util.*;

public class MainGame2 extends View implements Runnable {
    /**
     * Static touch state shared by every instance and read at the start of each tick.
     */
    public static boolean isdown;
    public static int Point_x;
    public static int Point_y;
    public Plane plane = new Plane();
    public Boss boss = new Boss();
    public List<PBullet> pBullets = new ArrayList<>();
    public List<EBullet> eBullets = new ArrayList<>();
    public List<Treasure> treasures = new ArrayList<>();
    private final Point size = new Point();
    private final Paint paint = new Paint();
    private MainActivity.IGameCallBack callBack;
    /**
     * Frame counter that sets spawn cadence: at 50 ms per tick, every 4th tick (200 ms) fires a
     * player bullet, every 10th (500 ms) an enemy bullet, and every 100th (5 s) a treasure.
     */
    private int tick;

    public MainGame2(Context context, Display display) {
        super(context);
        display.getSize(size);
    }

    public void setOnGameCallBack(MainActivity.IGameCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces only the plane and clears enemy bullets; the boss, player bullets, treasures and
     * tick all carry over.
     */
    public void resurgence() {
        plane = new Plane();
        eBullets.clear();
        start();
    }

    private void start() {
        // Removing first keeps at most one pending run, so a second start cannot double the game
        // speed.
        removeCallbacks(this);
        post(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(this);
    }

    public void run() {
        if (isdown) {
            plane.x = Point_x - plane.width / 2;
            plane.y = Point_y - plane.height / 2;
        }
        if (++tick % 4 == 0) {
            PBullet b = new PBullet();
            b.x = plane.x + (plane.width - b.width) / 2;
            b.y = plane.y - b.height;
            b.v = 40;
            pBullets.add(b);
        }
        // A bullet is dropped when it hits the boss, costing the boss one life, or once its bottom
        // edge is above the screen.
        pBullets.removeIf(b -> {
            b.y -= b.v;
            boolean hit = hit(b.x, b.y, b.width, b.height, boss.x, boss.y, boss.width, boss.height);
            if (hit) boss.life--;
            return hit || b.y + b.height < 0;
        });
        // The boss descends by v until y reaches 0, then sweeps sideways. The x step happens
        // inside the test, so it may overshoot an edge by one step before vx flips.
        if (boss.y < 0) {
            boss.y += boss.v;
        } else if ((boss.x += boss.vx) < 0 || boss.x + boss.width > size.x) {
            boss.vx = -boss.vx;
        }
        if (boss.life <= 0) boss = new Boss();
        if (tick % 10 == 0) {
            EBullet e = new EBullet();
            e.x = boss.x + (boss.width - e.width) / 2;
            e.y = boss.y + boss.height;
            eBullets.add(e);
        }
        // A bullet is removed past the bottom edge or when it strikes the plane, costing one life.
        eBullets.removeIf(e -> (e.y += e.v) > size.y || hitsPlane(e.x, e.y, e.width, e.height, -1));
        if (tick % 100 == 0) {
            Treasure t = new Treasure();
            // Random x keeps the whole treasure within the screen width.
            t.x = (int) (Math.random() * (size.x - t.width));
            treasures.add(t);
        }
        treasures.removeIf(t -> (t.y += t.v) > size.y || hitsPlane(t.x, t.y, t.width, t.height, 1));
        if (plane.life <= 0) {
            plane.status = 1;
            callBack.onFail();
        }
        invalidate();
        // Rescheduling only while status is 0 is what ends the loop after a loss.
        if (plane.status == 0) postDelayed(this, 50);
    }

    /**
     * Shared by enemy bullets (lives -1) and treasures (lives +1), so each contact changes life by
     * exactly one.
     */
    private boolean hitsPlane(int x, int y, int w, int h, int lives) {
        boolean hit = hit(x, y, w, h, plane.x, plane.y, plane.width, plane.height);
        if (hit) plane.life += lives;
        return hit;
    }

    /**
     * Strict overlap test, so rectangles that only touch do not collide: (0,0,10,10) and
     * (10,0,10,10) give 10 < 10, which is false.
     */
    private static boolean hit(int x, int y, int w, int h, int x2, int y2, int w2, int h2) {
        return x < x2 + w2 && x2 < x + w && y < y2 + h2 && y2 < y + h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect(canvas, Color.GREEN, plane.x, plane.y, plane.width, plane.height);
        rect(canvas, Color.RED, boss.x, boss.y, boss.width, boss.height);
        for (PBullet b : pBullets) rect(canvas, Color.YELLOW, b.x, b.y, b.width, b.height);
        for (EBullet e : eBullets) rect(canvas, Color.MAGENTA, e.x, e.y, e.width, e.height);
        for (Treasure t : treasures) rect(canvas, Color.CYAN, t.x, t.y, t.width, t.height);
    }

    private void rect(Canvas canvas, int color, int x, int y, int w, int h) {
        paint.setColor(color);
        canvas.drawRect(x, y, x + w, y + h, paint);
    }
}
