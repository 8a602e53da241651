package com.zennetor.android.library.intents;

import android.content.Intent;

/**
 * Wraps the extras for the product zoom screen: a web PID (fetch the detail), or an image list
 * and/or image name (show those), and the image size to show them at.
 */
public class ProdZoomIntentHlpr extends BaseIntentHelper {

	protected final static String PRODZOOM_INTENT_CONSTANT_WEBPID = "PRODZOOM::IC::WEBPID";
	protected final static String PRODZOOM_INTENT_CONSTANT_IMAGE_LIST = "PRODZOOM::IC::IMAGELIST";
	protected final static String PRODZOOM_INTENT_CONSTANT_IMAGE_NAME = "PRODZOOM::IC::IMAGENAME";
	protected final static String PRODZOOM_INTENT_CONSTANT_CHANGE_IMAGE_SIZE = "PRODZOOM::IC::CHANGEIMAGESIZE";

	public ProdZoomIntentHlpr(Intent intent) {
		super(intent);
	}

	// 0 when unset, so the zoom uses the image list.
	public int getWebPID() {
		return this.getIntent().getIntExtra(PRODZOOM_INTENT_CONSTANT_WEBPID, 0);
	}
	public void setWebPID(int webPID) {
		this.getIntent().putExtra(PRODZOOM_INTENT_CONSTANT_WEBPID, webPID);
	}

	// Comma separated image names.
	public String getImageList() {
		return this.getNonNullStringExtra(PRODZOOM_INTENT_CONSTANT_IMAGE_LIST);
	}
	public void setImageList(String imageList) {
		this.getIntent().putExtra(PRODZOOM_INTENT_CONSTANT_IMAGE_LIST, imageList);
	}

	public String getImageName() {
		return this.getNonNullStringExtra(PRODZOOM_INTENT_CONSTANT_IMAGE_NAME);
	}
	public void setImageName(String imageName) {
		this.getIntent().putExtra(PRODZOOM_INTENT_CONSTANT_IMAGE_NAME, imageName);
	}

	// The image size (recipe) path segment on the image server; empty for the default.
	public String getChangeImageSize() {
		return this.getNonNullStringExtra(PRODZOOM_INTENT_CONSTANT_CHANGE_IMAGE_SIZE);
	}
	public void setChangeImageSize(String imageSize) {
		this.getIntent().putExtra(PRODZOOM_INTENT_CONSTANT_CHANGE_IMAGE_SIZE, imageSize);
	}
}
