/*
 * Draws one frame on the shared surface: locks its canvas, paints the left-drop image, then draws
 * the resized bitmap at grid cell (x, y) scaled by mGridWidth before posting.
 */
package com.raldatia.magicwater;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class LeftThread implements Runnable{
    private SurfaceHolder surfaceHolder = TenDropsView.mSurfaceHolder;
	public int x;
	public int y;
    Canvas canvas = new Canvas();
    TenDropsView.TenDropsThread thread = new TenDropsView.TenDropsThread();
    public void run(){
 		canvas = surfaceHolder.lockCanvas();
 		Drops leftdrop = new Drops();
 		thread.paintPic(canvas, TenDropsView.bitmap_dropLeft, TenDropsView.mGridWidth, TenDropsView.mGridWidth);
 		// Cell (2, 3) with mGridWidth 40 draws at pixel (80, 120).
 		leftdrop.draw(canvas, TenDropsView.resizedBitmap, x*TenDropsView.mGridWidth, y*TenDropsView.mGridWidth);
        canvas.save();
        canvas.restore();
        surfaceHolder.unlockCanvasAndPost(canvas);
    
    }
}
