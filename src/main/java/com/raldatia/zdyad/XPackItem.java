package com.raldatia.zdyad;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class XPackItem
{
	/**内容*/
	private String mContent;
	/**标题*/
	private String mTitle;
	/**图标*/
	private Bitmap  mICON;
	/**状态栏图标*/
	private int mStatusBarICON;
	/**点击后意图*/
	private Intent mIntent;
	/**通知ID*/
	private int mID = 0;
	/**自动消失*/
	private boolean isClear = false;
	private Context mContext;
	
	public XPackItem(Context pContext)
	{
		mStatusBarICON = 0;
		mContext = pContext;
	}
	/**
	 * 获取上下文
	 * */
	public Context getContext(){return mContext;}
	/**
	 * 设置图标
	 * @param 图标资源ID
	 * */
	public void setICON(int pResID)
	{
		mICON = BitmapFactory.decodeResource(mContext.getResources(), pResID);
	}
	public void setICON(Bitmap pBitmap)
	{
		mICON = pBitmap;
	}
	public Bitmap getICON(){return mICON;}
	public void setTitle(int pResID)
	{
		mTitle = mContext.getResources().getString(pResID);
	}
	public void setTitle(String pStr){mTitle = pStr;}
	public String getTitle(){return mTitle;}
	public void setContent(int pResID)
	{
		mContent = mContext.getResources().getString(pResID);
	}
	public void setContent(String pStr){mContent = pStr;}
	public String getContent(){return mContent;}
	public void setIntent(Intent pIntent){mIntent = pIntent;}
	public Intent getIntent(){return mIntent;}
	public void setID(int pID){mID = pID;}
	public int getID(){return mID;}
	public void setStatusBarICON(int pID){mStatusBarICON = pID;}
	public int getStatusBarICON(){return mStatusBarICON;}
	public void setClear(boolean isClear){this.isClear = isClear;}
	public boolean isClear(){return this.isClear;}
	
}
