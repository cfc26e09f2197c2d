package co.evdator.doctor.VirtualCases;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that blurs the image with RenderScript's blur intrinsic at a fixed radius
 * of 10.
 */
public class BlurTransformation extends BitmapTransformation {
	private final RenderScript rs;

	public BlurTransformation(Context context) {
		super(context);
		rs = RenderScript.create(context);
	}

	@Override
	protected Bitmap transform(BitmapPool pool, Bitmap toTransform,int outWidth, int outHeight) {
		// Makes a mutable ARGB_8888 copy so the U8_4 blur has four bytes per pixel to work on. The
		// result is written back into the copy, and the source bitmap is left unchanged.
		Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

		// Allocate memory for Renderscript to work with
		Allocation input = Allocation.createFromBitmap(rs, blurredBitmap,
				Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
		Allocation output = Allocation.createTyped(rs, input.getType());

		// Load up an instance of the specific script that we want to use.
		ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs,
				Element.U8_4(rs));
		script.setInput(input);

		// Set the blur radius
		script.setRadius(10);

		// Start the ScriptIntrinisicBlur
		script.forEach(output);
		// Copy the output to the blurred bitmap
		output.copyTo(blurredBitmap);
		script.destroy();
		input.destroy();
		output.destroy();
		return blurredBitmap;
	}

	@Override
	public String getId() {
		// Glide uses this id as the cache key, so a different radius needs a different id.
		return "blur";
	}
}
