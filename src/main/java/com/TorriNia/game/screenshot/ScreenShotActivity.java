/*
 * Captures the main activity's window by drawing its decor view into an ARGB bitmap and shows it
 * in this screen's image view. It then writes the bitmap as a full-quality PNG to the shared
 * pictures folder and toasts either the path or a failure.
 */
package com.TorriNia.game.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.xiaowanzi.bqdz.R;

import java.io.File;
import java.io.FileOutputStream;

import game.JSBridge;

/**
 * 截图: saves the game screen as a PNG in the pictures folder and shows it.
 */
public class ScreenShotActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot);

        // Reads the game activity through JSBridge's static field, so that field must be set and
        // its window laid out before this screen opens.
        View screen = JSBridge.mMainActivity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        ((ImageView) findViewById(R.id.screenshot_image)).setImageBitmap(bitmap);

        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp in the name puts each shot in its own file.
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "截图已保存到 " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(this, "截图保存失败", Toast.LENGTH_LONG).show();
        }
    }
}
