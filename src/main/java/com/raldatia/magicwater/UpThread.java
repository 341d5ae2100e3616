/*
 * Draws one frame on the shared surface: locks its canvas, paints the up-drop image, then draws
 * the resized bitmap at grid cell (x, y) scaled by mGridWidth before posting.
 */
package com.raldatia.magicwater;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class UpThread implements Runnable {
    private SurfaceHolder surfaceHolder = TenDropsView.mSurfaceHolder;
	public int x;
	public int y;
    Canvas canvas = new Canvas();
    TenDropsView.TenDropsThread thread = new TenDropsView.TenDropsThread();
    public void run(){
 		canvas = surfaceHolder.lockCanvas();
 		Drops updrop = new Drops();
 		thread.paintPic(canvas, TenDropsView.bitmap_dropUp, TenDropsView.mGridWidth, TenDropsView.mGridWidth);
 		// Cell (1, 4) with mGridWidth 40 draws at pixel (40, 160).
 		updrop.draw(canvas, TenDropsView.resizedBitmap, x*TenDropsView.mGridWidth, y*TenDropsView.mGridWidth);
        canvas.save();
        canvas.restore();
        surfaceHolder.unlockCanvasAndPost(canvas);
    
    }
}
