/*
 * Runs the game screen full-screen, holding a MainGame2 view inside a container and showing a
 * finish panel when the game reports failure. Touches are written into static fields of MainGame2,
 * not passed to the view itself. The buy button hides the panel and calls resurgence on the
 * current game, while the exit button discards the view and builds a new one through init().
 */
package com.vallera.game.plane;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.vallera.game.plane.view.MainGame2;

public class MainActivity extends Activity implements View.OnClickListener {
    private RelativeLayout viewGame;
    LinearLayout lyFinish;
    Button btnExit;
    Button btnBuy;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game);
        viewGame = findViewById(R.id.view_game);
        lyFinish = findViewById(R.id.ly_finish);
        btnBuy = findViewById(R.id.btn_buy);
        btnBuy.setOnClickListener(this);

        btnExit = findViewById(R.id.btn_exit);
        btnExit.setOnClickListener(this);
        // Runs last because the game callbacks use lyFinish and viewGame.
        init();
    }

    MainGame2 gameView = null;

    public void init() {
        // Each call makes a new game view and adds it to the container, so the old view must be
        // removed first, as the exit branch does.
        gameView =new MainGame2(MainActivity.this,getWindowManager().getDefaultDisplay());
        gameView.setOnTouchListener(new TouchListener());
        gameView.setBackgroundColor(Color.BLACK);
        gameView.setOnGameCallBack(new IGameCallBack() {
            @Override
            public void onResurgence() {
                lyFinish.setVisibility(View.GONE);
                gameView.resurgence();
            }

            @Override
            public void onFail() {
                lyFinish.setVisibility(View.VISIBLE);
            }

        });
        viewGame.addView(gameView);
    }

    public interface IGameCallBack {
        void onResurgence();

        void onFail();
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.btn_buy) {
            lyFinish.setVisibility(View.GONE);
            gameView.resurgence();
        } else if (view.getId() == R.id.btn_exit) {
            // The container is emptied and the field cleared before init(), so only the new game
            // view stays attached.
            lyFinish.setVisibility(View.GONE);
            viewGame.removeAllViews();
            gameView = null;
            init();
        }
    }

    class TouchListener implements View.OnTouchListener {
        public boolean onTouch(View v, MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                // Static fields are shared by every MainGame2 instance, so touch state carries
                // over when the game is rebuilt.
                MainGame2.isdown = true;
            }
            if (e.getAction() == MotionEvent.ACTION_UP) {
                MainGame2.isdown = false;
            }
            // Raw coordinates are relative to the screen, not the view, and y is shifted up by
            // 200, so a raw y of 1400 is stored as 1200.
            MainGame2.Point_x = (int) e.getRawX();
            MainGame2.Point_y = (int) e.getRawY() - 200;
            // Returning true consumes the gesture, so later move and up events keep reaching this
            // listener.
            return true;
        }
    }
}
