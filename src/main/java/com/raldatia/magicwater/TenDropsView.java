/*
 * A 6 by 6 drop-chain puzzle drawn on a SurfaceView. Each cell holds a drop level, a tap raises
 * it, and a drop pushed past level 4 bursts and sends waves outward that raise the first occupied
 * cell they meet, which can burst in turn. Nearly all state lives in static fields shared by the
 * view and its inner thread class, so throwaway TenDropsThread instances made with the no-arg
 * constructor draw the same board. Touches go through onTouchEvent, which settles the score and
 * calls doTouch on the UI thread; chain bursts re-enter through touch, and each wave step locks
 * the surface to draw a moving drop before updateCanvas redraws the board. updateCanvas picks the
 * play, level-clear or game-over screen from score and the board, and moves to the next level only
 * once flag is set and no burst or chain is still running.
 */
package com.raldatia.magicwater;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.waps.AppConnect;

import java.util.Random;

/**
 * The view owns one TenDropsThread, built in the constructor, and forwards surface callbacks to
 * it; touch input is handled in onTouchEvent on the UI thread, not on that thread.
 */
public class TenDropsView extends SurfaceView implements
		SurfaceHolder.Callback {
	//定义变量
	private TenDropsThread thread;	
	/**
	 * Canvas size in pixels, set only in setSurfaceSize; until then it is 0, so run draws nothing
	 * and mGridWidth is still 0 for the integer divisions in the touch code.
	 */
	static int mCanvasWidth;
	static int mCanvasHeight;	
	public static float paddlex = 10, paddley = 10;
	/* 布板矩阵 status
	 *   每一个值代表此表格的水滴状态(从0-5)
	 *     0:不显示
	 *     1-4：对应级别的水滴
	 *     5:不可用(爆破结束)
	 */
	public static Bitmap bitmap_1=null;       //定义一个位图对象 
    public static Bitmap bitmap_2=null;    
    public static Bitmap bitmap_3=null;
    public static Bitmap bitmap_4=null;
    public static Bitmap bitmap_dropUp=null;   //上下的水滴
    public static Bitmap bitmap_dropLeft=null;//左右的水滴
    public static Bitmap bitmap_nextLevel=null;//下一关的背景
    public static Bitmap bitmap_grid = null;//格子
    public static Bitmap bitmap_onegrid=null;//格子
    public static Bitmap resizedBitmap;  
    public static Bitmap resizedBitmap2;
    public static Bitmap bitmap_ing=null;
    public static Bitmap bitmap_end=null;
    public static Bitmap bitmap_Level=null;
    public static Bitmap bitmap_life = null;
    public static Bitmap bitmap_nolife = null;
    //游戏状态：1 进行中，3 结束
    public static int GameStatus;
    public static  int backgroundwidth;
    public static  int backgroundheight;
    /**
     * Bursts since the last touch event, chained ones included; onTouchEvent turns them into count
     * / 2 score points and resets it, and NextLevel also zeroes it.
     */
    public static int count;//统计爆破的水滴数目
    /**
     * Source table for getRandomDrops, which copies entries at indices 0 to 3 into nextdrops;
     * neither array is allocated in this class, so both must be set before that call.
     */
    public static int[] dropsList;//随机生成的水滴列表
    public static int[] nextdrops; //下一个水滴
	/**
	 * Indexed [column][row]: cell (i, j) is drawn at x = i * mGridWidth, y = j * mGridWidth, and
	 * the wave methods move i for left and right and j for up and down.
	 */
	public static int[][] status = new int[6][6];	
	/**
	 * Pixel side of one cell, mCanvasWidth / mCount with the remainder dropped; a 480-pixel width
	 * gives 80, so the board is a 480 by 480 square at the top and the status line sits below it.
	 */
	public static int mGridWidth;//格宽	
	public static Paint mPaint;	
	public static SurfaceHolder mSurfaceHolder;
	public static Canvas mcanvas;
	public static float mStartX=0;//网格的起始点	
	public static float mStartY=0;
	public static int picsize;
	public static float nx;
	public static float my;
	/**
	 * 点击所在网格的坐标
	 */
	public static int tx;
	public static int ty;	
	/**
	 * 用来判断是否达到结束条件
	 */
	public static boolean done=false;
	/**
	 * 用来判断是否达到结束条件
	 */
	public static boolean flag=false;
	/**
	 * True while a burst's wave loop runs, and left true after a chained burst in touch; doDraw
	 * will not call NextLevel while it is set.
	 */
	public static boolean ThreadStatus;
	public static int threadcount;//连锁爆破的计数
	/**
	 * Set by onTouchEvent on every event and cleared when a chain starts; while it is set, a
	 * finishing chain keeps its share in threadcount instead of taking it back.
	 */
	public static boolean threadcountstatus=false;
	/**
	 * 线程状态标示
	 */
	public static boolean mRun = false;
	/** The tile-grid size. */
	public static int mCount =6;
	/**
	 * 水滴数目
	 */
	public static int score = 100;
	/**
	 * When 1, onTouchEvent charges and credits score on each event; no code here changes it.
	 */
	public static int scoreStatus=1;//是否对score进行统计
	/**
	 * Level shown in the status line; only NextLevel raises it and only the restart branches set
	 * it back to 1.
	 */
	public static int level=1;
	/**
	 * Level as of the current play. NextLevel sets it to the old level just before raising level,
	 * so level != mlevel marks a level change until onTouchEvent resyncs them, and the wave
	 * methods abandon chains while the two differ.
	 */
	public static int mlevel=level;
	//为true时停止连锁爆破
	public static boolean stoped=false;
	//线程内部类
	static class TenDropsThread extends Thread {
		
		public Context mContext;
		public Handler mHandler; 
		int leftx=-mGridWidth;
		int lefty=-mGridWidth;
		int rightx=-mGridWidth;
		int righty=-mGridWidth;
		int upx=-mGridWidth;
		int upy=-mGridWidth;
		int downx=-mGridWidth;
		int downy=-mGridWidth;
		int dropx;
		int dropy;
		/**
		 * Board randomizer for this instance; the constructor, NextLevel and both restart branches
		 * refill status from it.
		 */
		Random r = new Random();
		
		/** setting for moving or non movint. */
		int moveStatus[] = new int[4];
		
		/**
		 * Used for throwaway instances whose updateCanvas or stop is called; it loads nothing and
		 * relies on the static holder, paint and bitmaps that the main constructor has already
		 * set.
		 */
		public TenDropsThread() {
		}
		/**
		 * 构造方法
		 */
		public TenDropsThread(SurfaceHolder surfaceHolder, Context context, Handler handler) {
			// These assignments go to static fields, so later instances share this holder and
			// paint. picsize comes from mCanvasWidth, which is still 0 if no surface size has been
			// set yet.
			mSurfaceHolder = surfaceHolder;
			mContext=context;
			mHandler = handler;
			mPaint = new Paint();			
			picsize=mCanvasWidth/mCount;
			//初始化状态数组
			for (int i = 0; i < mCount; i++) {
				for (int j = 0; j < mCount; j++) {
					// nextInt(5) yields 0 to 4, so a new board holds empty cells and drops of
					// level 1 to 4 but never the burst marker 5.
					status[i][j] = r.nextInt(5);
				}
			}
			
			//预解析图片1 				
			Resources res = mContext.getResources();
			//预解析图片2 
	        bitmap_1 = BitmapFactory.decodeResource(res, R.drawable.onedrop);
	        bitmap_2 = BitmapFactory.decodeResource(res, R.drawable.twodrop);
	        bitmap_3 = BitmapFactory.decodeResource(res, R.drawable.threedrop);
	        bitmap_4 = BitmapFactory.decodeResource(res, R.drawable.four);
	        bitmap_ing=BitmapFactory.decodeResource(res, R.drawable.testback);
	        bitmap_grid=BitmapFactory.decodeResource(res, R.drawable.testback_2);
	        bitmap_end=BitmapFactory.decodeResource(res, R.drawable.background_end);
	        bitmap_life=BitmapFactory.decodeResource(res, R.drawable.life_5);
	        bitmap_nolife=BitmapFactory.decodeResource(res, R.drawable.life_6);
	        bitmap_dropUp=BitmapFactory.decodeResource(res, R.drawable.up_down);
	        bitmap_dropLeft=BitmapFactory.decodeResource(res, R.drawable.left_right);
	        bitmap_nextLevel=BitmapFactory.decodeResource(res, R.drawable.background_update);
	        bitmap_onegrid=BitmapFactory.decodeResource(res, R.drawable.grid);
	        bitmap_Level=BitmapFactory.decodeResource(res, R.drawable.level);
		}
	//求对象的内置锁，保证线程的操作在同一个时刻只能发生一个
		@Override
		public void run (){
		    // Draws one frame under the holder's lock, which setSurfaceSize also takes, and
		    // returns; before the surface has a size, surfaceChanged draws it. Later frames are
		    // drawn by touch handling on the caller's thread.
		    synchronized (mSurfaceHolder) {
			//运行方法体
				if (mCanvasWidth > 0) updateCanvas();
			}
		}
		/**
		 * 渲染所有画布
		 */
		public void updateCanvas() {
            // The screen is chosen by score alone: above 0 draws play or level-clear through
            // doDraw, and 0 or below draws the end screen. GameStatus is set after drawing and is
            // what touch and doTouch read to choose between a move and a restart.
            Canvas c = null;
            try {
                c = mSurfaceHolder.lockCanvas();
                //判断游戏状态
            	if(score>0){
            		//绘制图形程序
            		doDraw(c);            		
            		GameStatus=1;       		
            	}
            	else if(score<0||score==0){
            		paintOver(c);     	
            		GameStatus=3;
            	}                      
            } finally {
                // do this in a finally so that if an exception is thrown
                // during the above, we don't leave the Surface in an
                // inconsistent state
                if (c != null) {
                	mSurfaceHolder.unlockCanvasAndPost(c);
                }
            }
        }
		
		/**
		 * 绘制图形程序
		 * @param canvas
		 */
		private void doDraw(Canvas canvas){
			// A board with no drops of level 1 to 4, only empty or burst cells, counts as cleared
			// and shows the level-up background instead of the grid.
			if(!isClean()){
				paintBackground(canvas);		
				paintGameInfo(canvas);
				 for (int i = 0; i < mCount; i++) {
				 		for (int j = 0; j < mCount; j++) {
				 			// Each cell is rescaled on every frame; paintPic leaves its result in
				 			// the shared resizedBitmap, which the next line draws, so each pair of
				 			// lines must stay together.
				 			if(status[i][j]==1){	
				 				//绘制1号水滴
				 				paintPic(canvas,bitmap_1,mGridWidth,mGridWidth);					            
					            canvas.drawBitmap(resizedBitmap, i * mGridWidth, j * mGridWidth, mPaint);					                
				 			}
				 			else if(status[i][j]==2){	
				 				//绘制2号水滴
				 				paintPic(canvas,bitmap_2,mGridWidth,mGridWidth);					      
					            canvas.drawBitmap(resizedBitmap, i * mGridWidth, j * mGridWidth, mPaint);					                
					        }
				 			else if(status[i][j]==3){	
				 				//绘制3号水滴
				 				paintPic(canvas,bitmap_3,mGridWidth,mGridWidth);					          
					            canvas.drawBitmap(resizedBitmap, i * mGridWidth, j * mGridWidth, mPaint);					                
					        }
				 			else if(status[i][j]==4){	
				 				//绘制4号水滴
				 				paintPic(canvas,bitmap_4,mGridWidth,mGridWidth);					       
					            canvas.drawBitmap(resizedBitmap, i * mGridWidth, j * mGridWidth, mPaint);					                
					        }			                
				 		}	
				 		canvas.restore();
		                canvas.save();
				    }					 
				}
			else {			
					//判断是否过关
					paintPic(canvas,bitmap_nextLevel,mCanvasWidth,mCanvasHeight);	
					canvas.drawBitmap(resizedBitmap, 0, 0, mPaint);
					canvas.restore();
		            canvas.save();
		            paintGameInfo(canvas);
					// Three conditions gate the level change: flag, set by doTouch after a
					// player's burst ends or by onTouchEvent after a level change; no wave loop
					// running; and no chain counted in threadcount. NextLevel then draws the
					// level-up image and info a second time on this same canvas.
					if(flag&&(ThreadStatus==false)&&(threadcount==0)){
						NextLevel(canvas);						
					}
			}
			 }
		
		/**
		 * 按指定大小缩放图片，结果存入resizedBitmap
		 */
		public void paintPic(Canvas canvas,Bitmap bitmap,int newwidth,int newheight){
			 
		    // Scales the whole bitmap to newwidth by newheight with filtering and stores it in the
		    // shared resizedBitmap, replacing any earlier result. Example: a 200 by 100 source
		    // scaled to 80 by 80 uses factors 0.4 and 0.8.
		    int width = bitmap.getWidth();  
		    int height = bitmap.getHeight();  
		    // 设置想要的大小  
		    int newWidth = newwidth;  
		    int newHeight = newheight;  
		    // 计算缩放比例  
		    float scaleWidth = ((float) newWidth) / width;  
		    float scaleHeight = ((float) newHeight) / height;  
		    // 取得想要缩放的matrix参数  
		    Matrix matrix = new Matrix();  
		    matrix.postScale(scaleWidth, scaleHeight);  
		    // 得到新的图片      
		    resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);  
			
		}
		
		/**
		 * 绘制水滴
		 * @param canvas
		 * @param movex
		 * @param movey
		 * @param bitmap
		 */
		public  void paintDrops(Canvas canvas,int movex,int movey,Bitmap bitmap){			
			//绘制上面水滴
			paintPic(canvas,bitmap,mGridWidth,mGridWidth);
			// Draws bitmap scaled to one cell with its top-left corner at (movex, movey).
			canvas.drawBitmap(resizedBitmap, movex, movey, mPaint);
			canvas.restore();
            canvas.save();
		}
		
		/**
		 * 绘制背景程序
		 * 
		 * 绘制网格
		 */
		public void paintBackground(Canvas canvas){
			             
			 //   获取bitmap_ing原始图片的宽度和高度
			 backgroundwidth=bitmap_ing.getWidth();
		     // The first image is stretched over the full canvas, with backgroundwidth and
		     // backgroundheight briefly holding its pixel size; the values left in those fields
		     // afterwards are those of the grid image.
		     backgroundheight=bitmap_ing.getHeight();
		     // 设置想要的大小  
		     int newWidth = mCanvasWidth;  
		     int newHeight =mCanvasHeight;  
		     // 计算缩放比例  
		     float scaleWidth  = ((float) newWidth) / backgroundwidth;  
		     float scaleHeight = ((float) newHeight) / backgroundheight;  
		     // 取得想要缩放的matrix参数  
		     Matrix matrix = new Matrix();  
		     matrix.postScale(scaleWidth, scaleHeight);  
		     // 得到新的图片      
		     resizedBitmap = Bitmap.createBitmap(bitmap_ing, 0, 0, backgroundwidth, backgroundheight, matrix, true);  
			mPaint.setColor(Color.GRAY);
			canvas.drawBitmap(resizedBitmap,0,0,mPaint); 	
			 backgroundwidth=bitmap_grid.getWidth();
		     backgroundheight=bitmap_grid.getHeight();
		     // 设置想要的大小  
		     int newWidth_1 = mCanvasWidth;  
		     // The grid image is scaled to a square with the canvas width on both sides, matching
		     // the 6 by 6 board of mGridWidth cells above the status line.
		     int newHeight_1 = mCanvasWidth;  
		     // 计算缩放比例  
		     float scaleWidth_1  = ((float) newWidth_1) / backgroundwidth;  
		     float scaleHeight_1 = ((float) newHeight_1) / backgroundheight;  
		     // 取得想要缩放的matrix参数  
		     Matrix matrix_1 = new Matrix();  
		     matrix_1.postScale(scaleWidth_1, scaleHeight_1);  
		     // 得到新的图片      
		     resizedBitmap = Bitmap.createBitmap(bitmap_grid, 0, 0, backgroundwidth, backgroundheight, matrix_1, true);  
		     
			mPaint.setColor(Color.GRAY);
			canvas.drawBitmap(resizedBitmap,0,0,mPaint); 		 
	        canvas.restore();
	        canvas.save();
	        
	        mPaint.setColor(Color.TRANSPARENT);
	        canvas.drawRect(0, 0, mCanvasWidth, mCanvasHeight, mPaint);	             							        
	        canvas.save();
	        canvas.restore();	        
		 		        
			// 绘制网格分割线						 
			mPaint.setColor(Color.TRANSPARENT);				
			// Lines go at i * mGridWidth for i from 0 to 5, ending at mCanvasWidth, so they span
			// the square board only.
			for (int i = 0; i < mCount; i++) {
				canvas.drawLine(mGridWidth * i, 0, mGridWidth * i,
						mCanvasWidth, mPaint);
				canvas.drawLine(0, mGridWidth * i, mCanvasWidth,
						mGridWidth * i, mPaint);
			}
			canvas.restore();
            canvas.save();
		
		}
		
		/**
		 * 绘制游戏信息
		 */
		public void paintGameInfo(Canvas canvas){		
			
			// Life icons are scaled to 10 by 28 pixels but placed 8 pixels apart, so neighbours
			// overlap by 2 pixels.
			int iW = bitmap_life.getWidth();  
		    int iH = bitmap_life.getHeight();  
		    //设置想要的大小  
		    int newWidth = 10;  
		    int newHeight = 28;  
		    //计算缩放比例  
		    float scaleWidth = ((float) newWidth) / iW;  
		    float scaleHeight = ((float) newHeight) / iH;  
		    // 取得想要缩放的matrix参数  
		    Matrix matrix = new Matrix();  
		    matrix.postScale(scaleWidth, scaleHeight);  
		    // 得到新的图片      
		    resizedBitmap = Bitmap.createBitmap(bitmap_life, 0, 0, iW, iH, matrix, true);
		    resizedBitmap2 = Bitmap.createBitmap(bitmap_nolife, 0, 0, iW, iH, matrix, true);
			mPaint.setColor(Color.GREEN);
			// Thirty icon slots show score on a quarter scale with integer division: score 100
			// gives 25 full and 5 empty, score 40 gives 10 full, and score 3 gives none.
			int itimes=score*25/100;
			for (int i = 0; i <30; i++) {				
				if(i<itimes){
					// mGridWidth * 20 / 3 is about ten ninths of the canvas width, just below the
					// square board; for mGridWidth 80 it is 533, so icons sit at y 498 while the
					// board ends at 480.
					canvas.drawBitmap(resizedBitmap,i*8+20,(mGridWidth*20/3)-35,mPaint); 
				}
				else{
					canvas.drawBitmap(resizedBitmap2,i*8+20,(mGridWidth*20/3)-35,mPaint);
				}
			}
			//绘制生命值
			
			mPaint.setColor(Color.BLUE);
			// mPaint is shared by every drawing method, so text size, typeface, anti-aliasing and
			// colour set here stay in effect for later draws until changed.
			mPaint.setTextSize(25);
			mPaint.setTypeface(Typeface.DEFAULT_BOLD);
    		mPaint.setAntiAlias(true); 
    		canvas.drawText("[生命水滴："+score+"]",mCanvasWidth/2+35, mGridWidth*20/3-15, mPaint);
    		// 	获取bitmap_Level原始图片的宽度和高度
			int	iLevelW=bitmap_Level.getWidth();
		    int	iLevelH=bitmap_Level.getHeight();		     		    
		     // 得到新的图片      
		     resizedBitmap = Bitmap.createBitmap(bitmap_Level, 0, 0, iLevelW, iLevelH, matrix, true);			     
    		canvas.drawBitmap(resizedBitmap,mCanvasWidth/2-65,mGridWidth*20/3+20,mPaint); 			
    		mPaint.setTextSize(30);
			mPaint.setTypeface(Typeface.DEFAULT_BOLD);
			mPaint.setARGB(255,154,75,12);
    		canvas.drawText("[ "+level+" ]",mCanvasWidth/2+42, mGridWidth*20/3+41, mPaint);
    		canvas.restore();
            canvas.save();
		}
		
		/**
		 * 绘制游戏结束画面
		 */
		public void paintOver(Canvas canvas){
			//游戏结束语音
			if (AppData.bEffect) {
				// updateCanvas calls this on every frame drawn while score is 0 or below, so the
				// fail sound plays once per such frame.
				AppData.effectMusic.playFail();
			}
			backgroundwidth=bitmap_end.getWidth();
		    backgroundheight=bitmap_end.getHeight();
		     // 设置想要的大小  
		     int newWidth = mCanvasWidth;  
		     int newHeight = mCanvasHeight;  
		     // 计算缩放比例  
		     float scaleWidth  = ((float) newWidth) / backgroundwidth;  
		     float scaleHeight = ((float) newHeight) / backgroundheight;  
		     // 取得想要缩放的matrix参数  
		     Matrix matrix = new Matrix();  
		     matrix.postScale(scaleWidth, scaleHeight);  
		     // 得到新的图片      
		     resizedBitmap = Bitmap.createBitmap(bitmap_end, 0, 0, backgroundwidth, backgroundheight, matrix, true);			     
				//生命值图片缩放
			int	iW=bitmap_nolife.getWidth();
		    // The no-life icon below is scaled with the end-screen matrix, that is by the
		    // canvas-to-end-image ratio, and the level badge later reuses the same matrix.
		    int	iH=bitmap_nolife.getHeight();		     		    
		     // 得到新的图片      
		     resizedBitmap2 = Bitmap.createBitmap(bitmap_nolife, 0, 0, iW, iH, matrix, true);
		     mPaint.setColor(Color.GRAY);
			canvas.drawBitmap(resizedBitmap,0,0,mPaint); 					
			canvas.restore();
	        canvas.save();
	        // This method is reached only with score at 0 or below, so the following loop over
	        // score draws nothing on that path.
	        mPaint.setColor(Color.GREEN);
	        //生命值设置
			for (int i = 0; i < score; i++) {
				canvas.drawBitmap(resizedBitmap,i*8+100,mGridWidth*20/3,mPaint); 
				
			}
			mPaint.setColor(Color.BLUE);
			mPaint.setTextSize(35);
			mPaint.setTypeface(Typeface.DEFAULT_BOLD);
			for (int i = 0; i <30; i++) {
				canvas.drawBitmap(resizedBitmap2,i*8+20,(mGridWidth*20/3)-35,mPaint);
			}
			//绘制生命值
			mPaint.setColor(Color.BLUE);
			mPaint.setTextSize(25);
			mPaint.setTypeface(Typeface.DEFAULT_BOLD);
			mPaint.setAntiAlias(true); 
			canvas.drawText("[生命水滴："+score+"]",mCanvasWidth/2+35, mGridWidth*20/3-15, mPaint);	
    		// 	获取bitmap_Level原始图片的宽度和高度
			 int	iLevelW=bitmap_Level.getWidth();
		     int	iLevelH=bitmap_Level.getHeight();		     		    
		     // 得到新的图片      
		     resizedBitmap = Bitmap.createBitmap(bitmap_Level, 0, 0, iLevelW, iLevelH, matrix, true);			     
    		 canvas.drawBitmap(resizedBitmap,mCanvasWidth/2-65,mGridWidth*20/3+20,mPaint); 			
    		 mPaint.setTextSize(30);
			 mPaint.setTypeface(Typeface.DEFAULT_BOLD);
			 mPaint.setARGB(255,154,75,12);
    		canvas.drawText("[ "+level+" ]",mCanvasWidth/2+42, mGridWidth*20/3+41, mPaint);	
    		canvas.restore();
            canvas.save();
		}
		
		/**
		 * 过关程序
		 * 
		 * 过关动画效果
		 * 
		 */
		public void NextLevel(Canvas canvas){
			//过关语音
        	if (AppData.bEffect) {
				// Runs inside doDraw while updateCanvas holds the locked canvas, so the 1200 ms
				// sleep below blocks the calling thread and delays posting this frame; the frame
				// shows the level number from before it is raised.
				AppData.effectMusic.playPass();
			}
        	paintPic(canvas,bitmap_nextLevel,mCanvasWidth,mCanvasHeight);	
			canvas.drawBitmap(resizedBitmap, 0, 0, mPaint);
			canvas.restore();
            canvas.save();
            //绘制游戏信息
            paintGameInfo(canvas);     			
	         try{ 
				  Thread.sleep(1200);
				  }
	         catch (InterruptedException e){
				  e.printStackTrace();
				  }	        	
			// mlevel keeps the old level while level goes up, so the two differ from here until
			// onTouchEvent resyncs them; chain bursts that see the mismatch stop instead of acting
			// on the new board.
			mlevel=level;
		    //游戏等级设置
		    level=level+1;
		    // Clearing a level gives back 10 points capped at 100: 95 becomes 100, 60 becomes 70.
		    score=score+10;
			if(score>100){
				score=100;
			}
			//水滴计数器归为零
			count=0;		
			// The new board is first drawn by the next updateCanvas; this frame still shows the
			// level-up image.
			for (int i = 0; i < mCount; i++) {
				for (int j = 0; j < mCount; j++) {					  
						status[i][j] = r.nextInt(5);
				}
			}
			// After the board is reset, a pop-up is requested through AppConnect and an Ads object
			// built on mContext is asked for an ad.
			AppConnect.getInstance(mContext).showPopAd(mContext);
			Ads ads=new Ads(mContext);
			ads.getAd();
			
		}
		
		/**
		 * 随机生成下一批水滴
		 * @param nextdrops 生成的水滴数目
		 */
		private void getRandomDrops(int nextdrops){
			// Uses a local Random instead of the field r. For an argument n, entries 0 to n - 1 of
			// the static nextdrops are set, each a random pick from dropsList[0..3], so nextdrops
			// must hold at least n entries.
			Random r=new Random();
			for (int i = 0; i < nextdrops; i++) {
				int Index=dropsList[r.nextInt(4)];
				com.raldatia.magicwater.TenDropsView.nextdrops[i]=Index;
			}
		}

	
	
		/**
		 * 设置画布尺寸并重绘
		 * 
		 * @param wi
		 * 
		 * @param he
		 */
		public void setSurfaceSize(int wi, int he) {
	    // Holding the holder's lock keeps run from drawing while the size changes. Example: 480 by
	    // 800 gives mGridWidth 80; mCanvasHeight is used only for full-screen images.
	    synchronized (mSurfaceHolder) {
	          //初始化
	          mCanvasWidth = wi;
              mCanvasHeight = he;
              backgroundwidth=mCanvasWidth;
  		      backgroundheight=mCanvasHeight;
              mStartY=0;
     		  //每格宽度
              mGridWidth= mCanvasWidth/mCount;  
              //绘制程序
              updateCanvas();
	    }
	  }

	/** Handles the touching of the touch-screen. */
	public void touch(int posX, int posY) {	
		// Re-entry point for chain bursts: the wave methods call it with the pixel corner of a
		// cell they have just set back to 4, so the level-4 branch below bursts that cell. It
		// follows doTouch except that it saves and restores the outer burst's wave flags and
		// leaves ThreadStatus set.
		Canvas canvas=new Canvas();
		if (GameStatus == 1) {
			// 判断边界条件
			tx = (int) (posX - mStartX) / mGridWidth;
			ty = (int) (posY - mStartY) / mGridWidth;
			if (tx < 0 || tx > mCount || ty < 0 || ty > mCount) {
			} else {
				//点击的时候 生效
            	if (AppData.bEffect) {
    				AppData.effectMusic.playClick();
    			}			    	
				// Step rule per call: 0 or 5 becomes 1, levels 1 to 3 go up by one, and 4 becomes
				// 5 and bursts.
				if ((status[tx][ty] == 0)|(status[tx][ty] == 5)) {
					status[tx][ty] = 1;
				} 
				else {
					if (status[tx][ty] == 1)
						status[tx][ty] = 2;
					else if (status[tx][ty] == 2)
						status[tx][ty] = 3;
					else if (status[tx][ty] == 3)
						status[tx][ty] = 4;							
					//若已经是4的话，则进行爆破相邻四个格子
					else if (status[tx][ty] == 4){						
						status[tx][ty]=5;
						//爆破效果生效
            			if (AppData.bEffect) {
            				AppData.effectMusic.playBaopo();
            			}			
						done=true;
						flag=false;
						/**
						 * 爆破数目进行统计
						 */
						count++;
						int i = tx;
						int j = ty;
						// Index 0 is up, 1 down, 2 left, 3 right. All four reopen for each burst. Those
						// of the burst whose wave raised this cell are kept and go on after it.
						int[] outer = moveStatus;
						moveStatus = new int[4];
						moveStatus[0] = 1;
						moveStatus[1] = 1;
						moveStatus[2] = 1;
						moveStatus[3] = 1;
						// The branch is chosen by cell position, with 5 as the last index of a 6
						// by 6 board: corners run two waves, edges three and interior cells four,
						// and the nine tests together cover each cell once. Waves that would leave
						// the board at once are not started.
						if (i == 0 && j == 0) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							ThreadGroup t=new ThreadGroup("group");
							Thread th=new Thread(t,""+currentThread());
							//爆炸数据
							for (int k = 0; k < mCount; k++) {
								if(stoped){
									break;
								}
								down(canvas,i,j,k);
								right(canvas,i,j,k);
								// The board is redrawn after each step's moving drops, so the
								// animation advances one cell per iteration with no timer.
								updateCanvas();
							}
							ThreadStatus=false;
						}
						
						else if (i == 5 && j == 0) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							for (int k = 1; k < mCount; k++) {
								if(stoped){
									break;
								}
								left(canvas,i,j,k);
								down(canvas,i,j,k);										
								updateCanvas();
							}
							ThreadStatus=false;
						}
						else if (i == 0 && j == 5) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							for (int k = 1; k <mCount; k++) {
								if(stoped){
									break;
								}
								right(canvas,i,j,k);
								up(canvas,i,j,k);
								updateCanvas();
							}
							ThreadStatus=false;
						}
						else if (i == 5 && j == 5) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;		
							currentThread().setPriority(Thread.MAX_PRIORITY);
								for (int k = 1; k < mCount; k++) {
									if(stoped){
										break;
									}
									left(canvas,i,j,k);
									up(canvas,i,j,k);
									updateCanvas();										
								}
							ThreadStatus=false;
						}
						else if (i == 0 && j < 5 && j > 0) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							// 爆炸数据
							for (int k = 1; k < mCount; k++) {
					                   if(stoped){
					                       break;
					                           }
                                    right(canvas,i,j,k);
                                    down(canvas,i,j,k);
									up(canvas,i,j,k);
				                	updateCanvas();
							}
							ThreadStatus=false;	
						}
						
						else if (i == 5 && j < 5 && j > 0) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							// 爆炸数据
							for (int k = 1; k < mCount; k++) {
					                   if(stoped){
					                       break;
					                    }
                                    left(canvas,i,j,k);
                                    down(canvas,i,j,k);
									up(canvas,i,j,k);
									updateCanvas();
								}
							ThreadStatus=false;							
						}
						
						else if (i < 5 && i > 0 && j == 0) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							// 爆炸数据
							for (int k = 1; k < mCount; k++) {
					                   if(stoped){
					                       break;
					                       }
                                    left(canvas,i,j,k);
									down(canvas,i,j,k);
									right(canvas,i,j,k);
									updateCanvas();
							}
							ThreadStatus=false;
							
						}							
						else if (i < 5 && i > 0 && j == 5) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							// 爆炸数据
							for (int k = 1; k < mCount; k++) {
								//停止线程
					                   if(stoped){
					                       break;
					                       }
				                    left(canvas,i,j,k);
								    right(canvas,i,j,k);
								    up(canvas,i,j,k);
									updateCanvas();
								}
							ThreadStatus=false;							
								
						}
					
						if (i < 5 && i > 0 && j < 5 && j > 0) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							// 爆炸数据
								for (int k = 1; k < mCount; k++) {
									// 停止线程
					                   if(stoped){
					                       break;
					                       }
									    up(canvas,i,j,k);
									    right(canvas,i,j,k);
									    left(canvas,i,j,k);
									    down(canvas,i,j,k);
									    updateCanvas();
								     }
								ThreadStatus=false;
							}
						// After restoring, the wave that called this method is already closed,
						// since the wave method set its flag to -1 before calling; the outer
						// burst's other waves keep their state.
						moveStatus = outer;
						// A new instance draws the same board because everything updateCanvas
						// reads is static.
						TenDropsThread drops=new TenDropsThread();					
						drops.updateCanvas();						
						// The waves that raised this cell still run: doDraw must not see them as over.
						ThreadStatus=true;
						done=false;											
						}									
					}
						// Runs after every in-range tap, burst or not, so each step and a
						// game-over show at once.
						updateCanvas();
						Log.v(",,,,,,,,,,,",""+count);
						Log.v("%%%%%%%%%%%%%%%55",""+count/2);
						Log.v("%%%%%%%%%%%%%%%score",""+score);
						Log.v("^^^^^^^^^^^score",""+score);
					}
			
			}else if (GameStatus == 3) {
				//再来一局引发的一系列变化
				GameStatus = 1;
				// Restart after game over: score, level and board are reset while mlevel keeps its
				// value, and onTouchEvent brings it back in line on the next event.
				score = 100;
				level = 1;					
				for (int i = 0; i < mCount; i++) {
					for (int j = 0; j < mCount; j++) {
						status[i][j] = r.nextInt(5);
					}
				}
				TenDropsThread drops=new TenDropsThread();					
				drops.updateCanvas();
			    GameStatus = 1;
			}
			}

	/**
	 * doTouch
	 * @param posX
	 * @param posY
	 */
	public void doTouch(float posX, float posY) {	
		// Same logic as touch(), but with float positions from onTouchEvent, for a burst that no
		// other burst's waves started; keep the two in step.
		Canvas canvas=new Canvas();
		if (GameStatus == 1) {
			// 判断边界条件
			tx = (int) (posX - mStartX) / mGridWidth;
			ty = (int) (posY - mStartY) / mGridWidth;
			if (tx < 0 || tx > mCount || ty < 0 || ty > mCount) {
			} else {
				//点击的时候 生效
            	if (AppData.bEffect) {
    				AppData.effectMusic.playClick();
    			}			    	
				if ((status[tx][ty] == 0)|(status[tx][ty] == 5)) {
					status[tx][ty] = 1;
				} 
				else {
					if (status[tx][ty] == 1)
						status[tx][ty] = 2;
					else if (status[tx][ty] == 2)
						status[tx][ty] = 3;
					else if (status[tx][ty] == 3)
						status[tx][ty] = 4;							
					//若已经是4的话，则进行爆破相邻四个格子
					else if (status[tx][ty] == 4){						
						status[tx][ty]=5;
						//爆破效果生效
            			if (AppData.bEffect) {
            				AppData.effectMusic.playBaopo();
            			}			
						done=true;
						flag=false;
						/**
						 * 爆破数目进行统计
						 */
						count++;
						int i = tx;
						int j = ty;
						// All four waves reopen in place; a player's burst has no outer burst
						// whose flags need keeping.
						moveStatus[0]=1;
						moveStatus[1]=1;
						moveStatus[2]=1;
						moveStatus[3]=1;
						if (i == 0 && j == 0) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							ThreadGroup t=new ThreadGroup("group");
							Thread th=new Thread(t,""+currentThread());
							//爆炸数据
							for (int k = 0; k < mCount; k++) {
								if(stoped){
									break;
								}
								down(canvas,i,j,k);
								right(canvas,i,j,k);
								updateCanvas();
							}
							ThreadStatus=false;
						}
						
						else if (i == 5 && j == 0) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							for (int k = 1; k < mCount; k++) {
								if(stoped){
									break;
								}
								left(canvas,i,j,k);
								down(canvas,i,j,k);										
								updateCanvas();
							}
							ThreadStatus=false;
						}
						else if (i == 0 && j == 5) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							for (int k = 1; k <mCount; k++) {
								if(stoped){
									break;
								}
								right(canvas,i,j,k);
								up(canvas,i,j,k);
								updateCanvas();
							}
							ThreadStatus=false;
						}
						else if (i == 5 && j == 5) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;				
							currentThread().setPriority(Thread.MAX_PRIORITY);
								for (int k = 1; k < mCount; k++) {
									if(stoped){
										break;
									}
									left(canvas,i,j,k);
									up(canvas,i,j,k);
									updateCanvas();										
								}
							ThreadStatus=false;
						}
						else if (i == 0 && j < 5 && j > 0) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							// 爆炸数据
							for (int k = 1; k < mCount; k++) {
					                   if(stoped){
					                       break;
					                           }
                                    right(canvas,i,j,k);                                
                                    down(canvas,i,j,k);
									up(canvas,i,j,k);
									updateCanvas();	
							}
							ThreadStatus=false;	
						}
						
						else if (i == 5 && j < 5 && j > 0) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							// 爆炸数据
							for (int k = 1; k < mCount; k++) {
					                   if(stoped){
					                       break;
					                    }
                                    left(canvas,i,j,k);
                                    down(canvas,i,j,k);
									up(canvas,i,j,k);
									updateCanvas();
								}
							ThreadStatus=false;							
						}
						
						else if (i < 5 && i > 0 && j == 0) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							// 爆炸数据
							for (int k = 1; k < mCount; k++) {
								//停止线程
					                   if(stoped){
					                       break;
					                       }
                                    left(canvas,i,j,k);
									down(canvas,i,j,k);
									right(canvas,i,j,k);
									updateCanvas();
							}
							ThreadStatus=false;
							
						}							
						else if (i < 5 && i > 0 && j == 5) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							// 爆炸数据
							for (int k = 1; k < mCount; k++) {
								//停止线程
					                   if(stoped){
					                       break;
					                       }
				                    left(canvas,i,j,k);
								    right(canvas,i,j,k);
								    up(canvas,i,j,k);
									updateCanvas();
								}
							ThreadStatus=false;							
								
						}
					
						if (i < 5 && i > 0 && j < 5 && j > 0) {
							Log.v("stoped",""+stoped);
							ThreadStatus=true;
							currentThread().setPriority(Thread.MAX_PRIORITY);
							// 爆炸数据
								for (int k = 1; k < mCount; k++) {
									// 停止线程
					                   if(stoped){
					                       break;
					                       }
									    up(canvas,i,j,k);
									    right(canvas,i,j,k);
									    left(canvas,i,j,k);
									    down(canvas,i,j,k);
									    updateCanvas();
								     }
								ThreadStatus=false;
							}
						TenDropsThread drops=new TenDropsThread();					
						drops.updateCanvas();						
						// flag is set only here, after the player's burst and every chain it
						// started have returned, which lets the following doDraw check for a
						// cleared board and call NextLevel.
						flag=true;
						done=false;											
						}									
					}
						updateCanvas();
						Log.v(",,,,,,,,,,,",""+count);
						Log.v("%%%%%%%%%%%%%%%55",""+count/2);
						Log.v("%%%%%%%%%%%%%%%score",""+score);
						Log.v("^^^^^^^^^^^score",""+score);
					}
			
			}else if (GameStatus == 3) {
				//再来一局引发的一系列变化
				GameStatus = 1;
				score = 100;
				level = 1;					
				for (int i = 0; i < mCount; i++) {
					for (int j = 0; j < mCount; j++) {
						status[i][j] = r.nextInt(5);
					}
				}
				TenDropsThread drops=new TenDropsThread();					
				drops.updateCanvas();
			    GameStatus = 1;
			}
			}
		/**
		 * 左边爆破函数
		 */
		public void left(Canvas canvas,int i,int j,int k){
		  // Moves the left wave one step to column i - k in row j, drawing it on its own surface
		  // lock outside updateCanvas. A cell at 0 or 5 lets it pass and it closes only at column
		  // 0; any other cell absorbs it, closing the wave and raising that cell by one. Example:
		  // burst at (3, 2) with status[1][2] == 2: k = 1 passes an empty (2, 2), and k = 2 makes
		  // (1, 2) a 3 and stops the wave.
		  if(moveStatus[2] == 1 && i-k>=0) {
				//水滴向左移动			
				Canvas canvas1 =mSurfaceHolder.lockCanvas();
				Drops leftdrop=new Drops();
				paintPic(canvas1,bitmap_dropLeft,mGridWidth,mGridWidth);
				leftdrop.draw(canvas1,resizedBitmap,(i-k)*mGridWidth,mGridWidth*j);					
				if (canvas1 != null) {
					mSurfaceHolder.unlockCanvasAndPost(canvas1);
				}						
				if((status[i-k][j]==0)|(status[i-k][j]==5)){
					if(i-k<=0){
						moveStatus[2] = -1;
					}
				}
				else {										
					moveStatus[2] = -1;
					status[i-k][j]=status[i-k][j]+1;
					int n=(i-k)*mGridWidth;
					int m=j*mGridWidth;
					  // A cell raised from 4 reaches 5 here; it is set back to 4 so that touch,
					  // which steps 4 to 5, runs a full burst for it at once, recursively on the
					  // calling thread.
					  if(status[i - k][j]==5){
						    synchronized (status) {
							status[i-k][j]=4;
						    // threadcount counts chain bursts in progress, and doDraw will not
						    // advance the level until it is back to 0. The decrement below is
						    // skipped if a new touch event has set threadcountstatus in the
						    // meantime; a chain that does not go on takes its count back at once.
						    threadcount++;
						    threadcountstatus=false;
						    }
						    // This local named touch is a TenDropsThread object; the touch(n, m)
						    // call below still resolves to this object's own method, and the local
						    // is used only for the stop calls.
						    TenDropsThread touch=new TenDropsThread();
								try{										
							        // mlevel differs from level only after NextLevel. In that case
							        // the chain is given up: stoped makes the wave loops in touch
							        // and doTouch break, and the stop calls run inside the try,
							        // which prints any Exception they raise.
							        if(level==mlevel){
							        touch.setPriority(2);
							        touch(n,m);
							        if(!threadcountstatus){
							        	threadcount--;
							         }			
							        }
							        else {
							            threadcount--;
							            stoped=true;
							        	touch.stop();
							        	touch.setRunning(false);	
							        	currentThread().stop();
							        }  
							      } catch (Exception e) {			
								        e.printStackTrace();
							     }							   
						} 
				}
		  }
			
		}
		
		/**
		 * 右边爆破函数
		 */
		public void right(Canvas canvas,int i,int j,int k){
			// Mirror of left toward higher column indices: cells at 0 or 5 let the wave pass, and
			// it closes at column 5 or at the first cell it raises.
			if((moveStatus[3] == 1 )&& i+k<=5) {
					//水滴向右移动			
					Canvas canvas1 =mSurfaceHolder.lockCanvas();
					Drops rightdrop=new Drops();
					// 水滴图片缩放
					paintPic(canvas1,bitmap_dropLeft,mGridWidth,mGridWidth);
					rightdrop.draw(canvas1,resizedBitmap,(i+k)*mGridWidth,mGridWidth*j);			
					if (canvas1 != null) {
						mSurfaceHolder.unlockCanvasAndPost(canvas1);
					}
					
					if((status[i+k][j]==0)|(status[i+k][j]==5)){
						if(i+k>=5){
							moveStatus[3] = -1;
						}
					}
					else {
						moveStatus[3] = -1;
						status[i+k][j]=status[i+k][j]+1;
						int n=(i+k)*mGridWidth;
						int m=j*mGridWidth;							
						
						if(status[i + k][j]==5){
							    synchronized (status) {
								status[i+k][j]=4;
							    threadcount++;
							    threadcountstatus=false;
							    }
		                        TenDropsThread touch=new TenDropsThread();											
		                    	try {
								if(level==mlevel){
						        touch.setPriority(2);									
								touch(n,m);
									if(!threadcountstatus){
									threadcount--;
									}
								}
								else{
									    threadcount--;
									    stoped=true;
									    touch.stop();
									    touch.setRunning(false);
									    currentThread().stop();
									}
								 } 
						     catch (Exception e) {				
							      e.printStackTrace();
							      }								   					                    					                    							                    	        
	                             }													
						}	
					}
		   }

		/**
		 * 向下爆破函数
		 */
		public void down(Canvas canvas,int i,int j,int k){
			
			// Mirror of left down the column toward row 5. Unlike the other three, the cell update
			// here runs only when lockCanvas returned a canvas.
			if((moveStatus[1] == 1)&& j+k<=5) {
					//水滴向下移动			
					Canvas canvas1 =mSurfaceHolder.lockCanvas();
					Drops downdrop=new Drops();
					//水滴图片缩放
					paintPic(canvas1,bitmap_dropUp,mGridWidth,mGridWidth);												
					downdrop.draw(canvas1,resizedBitmap,i*mGridWidth,(j+k)*mGridWidth);
					if (canvas1 != null) {
						mSurfaceHolder.unlockCanvasAndPost(canvas1);	
						if((status[i][j+k]==0)|(status[i][j+k]==5)){
							if(j+k>=5){
								moveStatus[1] = -1;
							}
						}
						else {																	
							moveStatus[1] = -1;
							status[i][j+k]=status[i][j+k]+1;
							int n=i*mGridWidth;
							int m=(j+k)*mGridWidth;						
							if(status[i][j+k]==5){
								    synchronized (status) {
									status[i][j+k]=4;
								    threadcount++;
								    threadcountstatus=false;
								    }
			                        TenDropsThread touch=new TenDropsThread();											
			                    	try {
									if(level==mlevel){
									touch.setPriority(2);
									touch(n,m);
									if(!threadcountstatus){
										threadcount--; 
										         }
									}
									else{
									       threadcount--;
									       stoped=true;
										   touch.stop();
										   touch.setRunning(false);
										   currentThread().stop();
										   }
									       } 
							      catch (Exception e) {				
								        e.printStackTrace();
								}						    					                    					                    								                    	        
		                        }	                    
						}					
					}
	            }
			
		}

		/**
		 * 向上爆破函数
		 */
		public void up(Canvas canvas,int i,int j,int k){
			
			// Mirror of left up the column toward row 0, closing at row 0 or at the first cell it
			// raises.
			if((moveStatus[0] == 1)&& j-k>=0){
					//水滴向上移动			
					Canvas canvas1 =mSurfaceHolder.lockCanvas();
					Drops updrop=new Drops();
					//水滴图片缩放
					paintPic(canvas1,bitmap_dropUp,mGridWidth,mGridWidth);						
					updrop.draw(canvas1,resizedBitmap,i*mGridWidth,(j-k)*mGridWidth);
					if (canvas1 != null) {
						mSurfaceHolder.unlockCanvasAndPost(canvas1);
					}					
					if((status[i][j-k]==0)|(status[i][j-k]==5)){
						if(j-k<=0){
							moveStatus[0] = -1;
						}
						}
					else {												
						moveStatus[0] = -1;
						status[i][j-k]=status[i][j-k]+1;
						int n=i*mGridWidth;
						int m=(j-k)*mGridWidth;						
						if(status[i][j-k]==5){
							   synchronized (status) {							
								status[i][j-k]=4;
							    threadcount++;
							    threadcountstatus=false;
							    }
		                        TenDropsThread touch=new TenDropsThread();									
		                        try {
		                        if(level==mlevel){
		                        touch.setPriority(2);									
								touch(n,m);
									if(!threadcountstatus){
										 threadcount--; 
									     }
		                        }
		                       else{
		                    	   threadcount--;
		                    	   stoped=true;
					               touch.stop();
					               touch.setRunning(false);
					               currentThread().stop();
					              }
		                        } catch (Exception e) {
		                        	e.printStackTrace();
		                        }
						   }						
					}	                	                       					            
	        }
			
		}
		
		
		/**
		 * True when no cell holds a drop of level 1 to 4; empty and burst cells both count as
		 * clear, and it returns at the first drop found.
		 */
		public boolean isClean(){
			boolean clean=true;
			 for (int i = 0; i < mCount; i++) {
				 		for (int j = 0; j < mCount; j++) {
				 			if((status[i][j]==1)|(status[i][j]==2)|(status[i][j]==3)|(status[i][j]==4)){
				 				clean=false;
				 				return clean;
				 			}
				 		}
			 }
			 return clean;
		}
		public void moving(){
			
		}
		/**
		 * Only sets the shared mRun flag; run draws once and returns whatever its value.
		 */
		public void setRunning(boolean b) {
			mRun = b;
		}

	}

	/**
	 * The thread is built here, before any surface exists, so it decodes the bitmaps early but has
	 * no canvas size yet; its Handler ignores every message.
	 */
	public TenDropsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		// 授于画图得焦点
		setFocusable(true);
		//create thread only for animation.
		thread = new TenDropsThread(holder, context, new Handler() {
			@Override
			public void handleMessage(Message m) {

			}
		});
	
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Each event costs one point and pays out half of the bursts counted since the previous
		// event, rounded down: count 5 gives -1 + 2, a net gain of 1. Events of every action reach
		// this code, not only the first touch.
		if(scoreStatus==1){
			score=score-1;
			Log.v("onTouchEventCount",""+count);
			Log.v("time",""+System.currentTimeMillis());
			score=score+(count/2);
			count=0;				
			Log.v("Count",""+count);				 
		} 
		// Marks a new event so chains still to finish keep their threadcount share; see the note
		// in left.
		threadcountstatus=true;
		float y=ev.getY();
		float x=ev.getX();
		// Cell under the finger. Taps past the last full cell or below the square board, the
		// status line included, give an index of 6 or more and are rejected below, so a restart
		// after game over also needs a tap on the board area.
		tx = (int) (x - mStartX) / mGridWidth;
		ty = (int) (y - mStartY) / mGridWidth;
		//刷新画面
		if(level!=mlevel){
			mlevel=level;
			stoped=false;
			flag=true;
		}
		Log.v("onTouchEvent",level+"   "+mlevel);
		if (tx < 0 || tx >= mCount|| ty < 0 || ty >= mCount) {
		} else {
			thread.doTouch(x,y);
		}
		return super.onTouchEvent(ev);
	}

	/** Callback invoked when the Surface has been created and is ready to be
	 * used. */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		thread.setRunning(true);
		// A thread starts once: on coming back, surfaceChanged, which always follows, draws the frame.
		if (thread.getState() == Thread.State.NEW) thread.start();
	}

	/** Callback invoked when the surface dimensions change. */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// Called after creation and on every size change, so this is where the first full frame is
		// drawn and where mGridWidth is set.
		thread.setSurfaceSize(w, h);
	}

	/** Callback invoked when the Surface has been destroyed and must no longer
	 * be touched. 
	*/
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// we have to tell thread to shut down & wait for it to finish, or else
		// it might touch the Surface after we return and explode
		boolean retry = true;
		// run returns after at most one frame, so join waits only for that; an interrupt is
		// swallowed and the join retried until it succeeds.
		thread.setRunning(false);
		while (retry) {
			try {
				thread.join();
				retry = false;
			} 
			catch (InterruptedException e) {
			}
		}
	}

}
