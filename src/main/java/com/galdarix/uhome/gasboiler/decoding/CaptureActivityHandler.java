/*
 * Runs barcode scanning between the main thread and a private decode thread. Construction starts
 * the preview, requests one frame for the decode thread and starts an auto-focus loop. Each
 * frame's outcome is posted back here; a failure requests the next frame and a success stops the
 * scan. Once running is false, set on success or by quitSynchronously, every later message is
 * ignored.
 */
package com.galdarix.uhome.gasboiler.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.galdarix.uhome.gasboiler.camera.CameraManager;
import com.galdarix.uhome.gasboiler.fragment.BindCodeScanFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan: preview frames are decoded on a thread of their own until one holds a barcode,
 * which goes to the fragment's handleDecode.
 */
public final class CaptureActivityHandler extends Handler {

	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;
	private static final int DECODE_FAILED = 3;
	private static final int AUTO_FOCUS = 4;

	private final BindCodeScanFragment fragment;
	private final MultiFormatReader reader = new MultiFormatReader();
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	private boolean running = true;

	/** Null formats mean the one- and two-dimensional formats a device label carries. */
	public CaptureActivityHandler(BindCodeScanFragment fragment, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.fragment = fragment;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// An empty vector is treated like null, so the four listed formats apply.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats == null || decodeFormats.isEmpty()
				? EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.EAN_13,
						BarcodeFormat.QR_CODE)
				: decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		reader.setHints(hints);

		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == DECODE) {
					decode((byte[]) msg.obj, msg.arg1, msg.arg2);
				}
			}
		};
		// CameraManager must already be initialized with its driver open. The two requests below
		// do nothing unless the camera is previewing, so startPreview comes first.
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
		fragment.drawViewfinder();
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width,
					height, false);
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// no barcode in this frame
		} finally {
			// Runs on success and failure alike, clearing the state decodeWithState keeps between
			// calls.
			reader.reset();
		}
		if (result != null) {
			Message.obtain(this, DECODE_SUCCEEDED, result).sendToTarget();
		} else {
			Message.obtain(this, DECODE_FAILED).sendToTarget();
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Drops results queued before scanning stopped, so handleDecode runs at most once.
		if (!running) {
			return;
		}
		switch (msg.what) {
		case AUTO_FOCUS:
			// CameraManager posts this 1500 ms after each focus, so focusing repeats about every
			// 1.5 s while running.
			CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
			break;
		case DECODE_SUCCEEDED:
			running = false;
			fragment.handleDecode((Result) msg.obj, null);
			break;
		case DECODE_FAILED:
			// Frames are requested one at a time: the next one only after the last one failed.
			CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			break;
		default:
			break;
		}
	}

	/**
	 * Stops the preview first so no new frames arrive, waits at most 500 ms for the decode thread,
	 * then purges queued results; an interrupted wait just continues.
	 */
	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
			// continue
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
		removeMessages(AUTO_FOCUS);
	}
}
