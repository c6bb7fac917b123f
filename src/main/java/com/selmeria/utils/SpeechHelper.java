/*
 * Process-wide wrapper around TextToSpeech: init creates the engine on the application context,
 * and its callback later sets Chinese, pitch and rate and records whether speech is available.
 * speakText refuses to speak until that flag is set, and release shuts the engine down.
 */
package com.selmeria.utils;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.selmeria.base.BaseApplication;

import java.util.Locale;
import java.util.UUID;

public class SpeechHelper {

	private static final String TAG = "SpeechHelper";

	private TextToSpeech mTextToSpeech;
	/**
	 * Static and not cleared by release, so after release speakText can pass its availability
	 * check and re-create the engine through init.
	 */
	private static boolean mAvailable;

	private static SpeechHelper singleton;

	private SpeechHelper() {
	}

	public static SpeechHelper getInstance() {
		if (singleton == null) {
			synchronized (SpeechHelper.class) {
				if (singleton == null) {
					singleton = new SpeechHelper();
				}
			}
		}
		return singleton;
	}

	public void init() {
		mTextToSpeech = new TextToSpeech(BaseApplication.getInstance(), new TextToSpeech.OnInitListener() {

			@Override
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {
					//设置语言
					int langCode = mTextToSpeech.setLanguage(Locale.CHINA);
					if (langCode != TextToSpeech.LANG_NOT_SUPPORTED && langCode != TextToSpeech.LANG_MISSING_DATA) {
						mAvailable = true;
						//设置音调
						mTextToSpeech.setPitch(1.0f);
						//设置语速
						mTextToSpeech.setSpeechRate(0.7f);
					} else {
						mAvailable = false;
						LogX.e(TAG, "This phone do not support chinese speech!!!");
					}
				}
			}
		});
	}

	public void speakText(String text) {
		if (TextUtils.isEmpty(text)) {
			LogX.e(TAG, "Text was null, do nothing!!!");
			return;
		}
		if (!mAvailable) {
			LogX.e(TAG, "Text to speech is not available!!!");
			return;
		}
		if (mTextToSpeech == null) {
			init();
		}
		// 1 is TextToSpeech.QUEUE_ADD, queuing behind the current utterance; 0 is QUEUE_FLUSH,
		// replacing whatever is pending.
		int queueMode;
		if (mTextToSpeech.isSpeaking()) {
			queueMode = 1;
		} else {
			queueMode = 0;
		}
		mTextToSpeech.speak(text, queueMode, null, UUID.randomUUID().toString());
	}

	public void release() {
		if (mTextToSpeech != null) {
			mTextToSpeech.stop();
			mTextToSpeech.shutdown();
			mTextToSpeech = null;
		}
	}

	public boolean isAvailable() {
		return mAvailable;
	}
}
