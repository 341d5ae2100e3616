// Stand-in for the Waps ad service's AdInfo: one ad as the ad server describes it.
package cn.waps;

import android.graphics.Bitmap;

public class AdInfo {
	private final String adId;
	private final String adName;
	private final String adText;
	private final String adPackage;
	private final String filesize;
	private final int adPoints;
	private final Bitmap adIcon;

	public AdInfo(String adId, String adName, String adText, String adPackage, String filesize,
			int adPoints, Bitmap adIcon) {
		this.adId = adId;
		this.adName = adName;
		this.adText = adText;
		this.adPackage = adPackage;
		this.filesize = filesize;
		this.adPoints = adPoints;
		this.adIcon = adIcon;
	}

	public String getAdId() { return adId; }
	public String getAdName() { return adName; }
	public String getAdText() { return adText; }
	public String getAdPackage() { return adPackage; }
	public String getFilesize() { return filesize; }
	public int getAdPoints() { return adPoints; }
	public Bitmap getAdIcon() { return adIcon; }
}
