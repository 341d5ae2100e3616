/*
 * Holds one drop sprite's position, image and heading; the constructor loads the bitmap for its
 * type, and move shifts the position by moveSpan in the chosen direction.
 */
package com.raldatia.magicwater;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;

public class Drops extends Thread{
	Bitmap bitmap;
	SurfaceHolder surfaceHoler;
	Context context;
	int x;
	int y;
	int type;
	int dir;
	int yy = 0;
	int moveSpan = 10;
	TenDropsView dropsView ;
	
	public Drops(){}
	
	public Drops(int x,int y,int type,int dir,TenDropsView dropsBoxView){
		this.dropsView = dropsBoxView;
		this.context = dropsBoxView.getContext();
		this.x = x;
		this.y = y;
		this.type = type;
		this.dir = dir;
		initBitmap();
	}
	
	
	public void initBitmap(){
		Resources res = context.getResources();
		// Any type other than 1 or 2 leaves bitmap null.
		if(type == 1){
			bitmap = BitmapFactory.decodeResource(res, R.drawable.left_right);
		}else if(type == 2){
			bitmap = BitmapFactory.decodeResource(res, R.drawable.up_down);
		}
	}
	
	public void draw(Canvas canvas, Bitmap bm,int x,int y) {
		canvas.drawBitmap(bm, x, y, new Paint());
	}
	
	public void moveTo(int x,int y) {
		this.x = x;
		this.y = y;
	}
	
	public void move(){
		// Each call moves moveSpan (10) units: dir 4 right, 3 left, 2 left and down, 1 left and
		// up, and any other value stays put; for example dir 2 from (50, 50) gives (40, 60).
		if(dir == 4){
			x += moveSpan;
		}else if(dir == 3){
			x -= moveSpan;
		}else if(dir == 2){
			x -= moveSpan;
			y += moveSpan;
		}else if(dir == 1){
			x -= moveSpan;
			y-= moveSpan;
		}
	}
}
