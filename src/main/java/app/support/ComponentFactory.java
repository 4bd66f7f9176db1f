/*
 * Collects many small, unrelated behaviours in one class that implements several interfaces at
 * once. The final kind field chooses the branch only in getFlagValue, apply and toString.
 * isTextMimeType, createParser and getTrackType all work from the same eight subtitle MIME types:
 * isTextMimeType returns false for any other type, and the other two throw. Static helpers build
 * action, button and text models from their proto messages, check that media entries carry a
 * configuration before handing back a future, and get the WebView cookie manager for non-system
 * processes. The other instance methods ignore kind and return fixed values or make a single
 * platform call.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.fragment.app.M_2;

import com.google.android.gms.internal.ads.q2_2;
import com.google.android.gms.internal.measurement.M1_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.o4_2;

import adlog.AdLogger;
import adsruntime.AdsRuntime;
import adutil.AdUtilities;
import common.Helpers;
import concurrent.PendingFuture;
import concurrent.SettablePendingFuture;
import containers.ValueContainer;
import datastream.DataStream;
import dispatch.KindDispatcher;
import dvb.DvbCueParser;
import entries.NamedEntry;
import futureutil.FutureUtils;
import immutable.FixedList;
import immutable.FixedListIterator;
import inappmodel.ActionModel;
import inappmodel.ButtonModel;
import inappmodel.TextModel;
import inappproto.ActionProto;
import inappproto.ButtonProto;
import inappproto.TextProto;
import loading.MultiLoaderFactory;
import loading.RemoteUrl;
import loading.ResourceLoader;
import loading.WrappingLoader;
import media.MediaEntry;
import media.TrackFormat;
import multi.FragmentHost;
import multi.KindHandler;
import registry.EntrySource;
import routing.KindRouter;
import ssa.SsaCueParser;
import subrip.SubripCueParser;
import subtitles.CueParser;
import text.StyledText;
import textutil.TextValues;
import ttml.TtmlCueParser;
import values.EntryValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Objects;

public class ComponentFactory implements FlagValueSource, 
timing.ElapsedClock,
com.bumptech.glide.manager.l_2,
supply.EmptyFactory,
function.MappingFunction,
subtitles.CueParserFactory,
parsing.StreamParser,
extension.ExtensionPoint,
plugin.PluginPoint,
loading.LoaderFactory
{
	// Selects which behaviour the shared interface methods take.
	public final int kind;

	/**
	 * Any int is accepted here. A value with no matching case takes the default branch of
	 * getFlagValue and toString, and apply hands its argument back unchanged.
	 */
	public ComponentFactory (int kind) {
		this.kind = kind;
	}

	@Override
	public Object getFlagValue() {
		// Kind 0 returns the c4_2 value and every other kind, including 9 and 10, returns the o4_2
		// value. The result of each preceding get() call is discarded, and the Boolean cast throws
		// ClassCastException if the value is not a Boolean.
		switch (kind) {
			case 0:
				a4_2.D.get();
				return (Boolean) c4_2.b.a();
			default:
				m4_2.D.get();
				return (Boolean) o4_2.g.a();
		}
	}

	/**
	 * D receives the action URL only when that URL is non-empty; an empty URL leaves D as the M1_2
	 * constructor set it.
	 */
	public static final M1_2 buildBaseModel(ActionProto action) {
		M1_2 builder = new M1_2(16, false);
		if (!TextUtils.isEmpty(action.getActionUrl())) {
			String label = action.getActionUrl();
			if (!TextUtils.isEmpty(label)) {
				builder.D = label;
			}
		}
		return builder;
	}
	/**
	 * A button equal to the default instance counts as absent, so only the URL is carried over.
	 * Otherwise the text colour is checked before the button colour, so a button with neither
	 * colour fails on the text check first. Example: a button that has a colour but no text passes
	 * the colour check and then throws "Button model must have text".
	 */
	public static final ActionModel buildActionModel (ActionProto action, ButtonProto button) {
		M1_2 builder = buildBaseModel(action);
		if (!button.equals(ButtonProto.getDefaultInstance())) {
			String buttonColor = !TextUtils.isEmpty(button.getButtonHexColor()) ? button.getButtonHexColor() : null;
			TextModel buttonText = null;
			if (button.hasText()) {
				TextProto textModel = button.getText();
				// Empty text becomes null and is allowed; only the colour is required.
				String text = !TextUtils.isEmpty(textModel.getText()) ? textModel.getText() : null;
				String textColor = !TextUtils.isEmpty(textModel.getHexColor()) ? textModel.getHexColor() : null;
				if (TextUtils.isEmpty(textColor)) {
					throw new IllegalArgumentException("Text model must have a color");
				}
				buttonText = new TextModel(text, textColor);
			}
			if (TextUtils.isEmpty(buttonColor)) {
				throw new IllegalArgumentException("Button model must have a color");
			}
			if (buttonText == null) {
				throw new IllegalArgumentException("Button model must have text");
			}
			builder.E = new ButtonModel(buttonText, buttonColor);
		}
		return new ActionModel((String) builder.D, (ButtonModel) builder.E);
	}
	/**
	 * Follows the same rule as button text: empty text becomes null, and an empty colour throws.
	 */
	public static final TextModel buildTextModel(TextProto textModel) {
		String textColor = !TextUtils.isEmpty(textModel.getHexColor()) ? textModel.getHexColor() : null;
		String text = !TextUtils.isEmpty(textModel.getText()) ? textModel.getText() : null;
		if (TextUtils.isEmpty(textColor)) {
			throw new IllegalArgumentException("Text model must have a color");
		}
		return new TextModel(text, textColor);
	}
	@Override
	public Object apply(Object object) {
		// Only kind 10 converts its input. It expects a two-element array holding a String and an
		// EntryValue and turns them into a NamedEntry. An array of length 3 throws "Array of size
		// 2 expected but got 3". Every other kind, including 11 (which toString calls
		// IdentityFunction), returns the input as it is.
		switch (kind) {
			case 10:
				Object[] array = (Object[]) object;
				if (array.length != 2) {
					throw new IllegalArgumentException("Array of size 2 expected but got ".concat(String.valueOf(array.length)));
				}
				Object first = array[0];
				Object second = array[1];
				return new NamedEntry((String) first, (EntryValue) second);
		}

		return object;
	}

	/**
	 * Fails fast: the first entry with a null configuration produces a future that is already
	 * failed with UnsupportedOperationException, and later entries are not checked. If every entry
	 * has a configuration, including when the list is empty, the list itself is passed to
	 * FutureUtils.immediate.
	 */
	public static final PendingFuture validateAll(FixedList listenableFutures) {
		FixedListIterator iterator = listenableFutures.listIterator(0);
		while (iterator.hasNext()) {
			Object configuration = ((MediaEntry) iterator.next()).configuration;

			if (configuration == null) {

				UnsupportedOperationException cause = new UnsupportedOperationException();
				SettablePendingFuture abstractResolvableFuture = new SettablePendingFuture();
				abstractResolvableFuture.setException(cause);
				return abstractResolvableFuture;
			}
		}

		return FutureUtils.immediate(listenableFutures);
	}

	// Root and system processes get no cookie manager.
	public static CookieManager getCookieManager() {
		AdUtilities utilities = AdsRuntime.instance.utilities;
		int myUid = android.os.Process.myUid();
		CookieManager cookieManager = null;
		// Uid 0 is root.
		boolean isSystemUid = myUid == 0 || myUid == android.os.Process.SYSTEM_UID;
		if (isSystemUid) {
			return null;
		} else {
			// Any Throwable from getInstance is logged and reported under the key
			// ApiLevelUtil.getCookieManager, and the method then returns null. Callers therefore
			// get null both for system uids and on failure.
			try {
				cookieManager = CookieManager.getInstance();
				return cookieManager;
			} catch (Throwable error) {
				AdLogger.logError("Failed to obtain CookieManager.", error);
				AdsRuntime.instance.errorReporter.report("ApiLevelUtil.getCookieManager", error);
			}
		}

		return null;
	}

	public void prepare(Context context) {
	}
		    
	public void onAttached(Activity activity) {
	}
	
	public boolean shouldRecreate(Activity activity, Configuration configuration) {
		return false;
	}

	/**
	 * Throws NameNotFoundException when no installed package has this name.
	 */
	public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
		// Without GET_SIGNATURES the signatures field is not filled in.
		return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
	}
	
	public boolean isStyledText(CharSequence cs) {
		return cs instanceof StyledText;
	}

	public boolean isEnabled(Context context) {
		return false;
	}
	
	@Override
	public long getElapsedRealtime () {
		// Uses the boot-based monotonic clock, which keeps counting during sleep and is unaffected
		// by wall-clock changes, so differences between readings stay valid.
		return SystemClock.elapsedRealtime();
	}
	
	public int getNetworkType(Context context) {
	    return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
	}

	@Override
	public Object readFirstLine( Uri uri, DataStream stream) throws IOException {
		// Parses only the first line. On an empty stream readLine returns null, and that null goes
		// to TextValues.parse unchanged. The reader has no explicit charset, so the platform
		// default applies.
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
		return TextValues.parse(bufferedReader.readLine());
	}

	@Override
	public boolean isTextMimeType( TrackFormat format) {
		// A null mimeType gives false, because Objects.equals accepts null.
		String str = format.mimeType;
			// These eight MIME types must match the cases in createParser and getTrackType, or
			// a type accepted here will throw there.
			return Objects.equals(str, "text/x-ssa") || Objects.equals(str, "text/vtt") || Objects.equals(str, "application/x-mp4-vtt") || Objects.equals(str, "application/x-subrip") || Objects.equals(str, "application/x-quicktime-tx3g") || Objects.equals(str, "application/pgs") || Objects.equals(str, "application/dvbsubs") || Objects.equals(str, "application/ttml+xml");
	}
	@Override
	public CueParser createParser( TrackFormat format) {
		// Only the dvbsubs, tx3g and ssa parsers receive the format's initialization data. A null
		// or unlisted type reaches the IllegalArgumentException, whose message joins the prefix
		// with the type.
		String str = format.mimeType;
		if (str != null) {
			List list = format.initializationData;
			switch (str) {
				case "application/dvbsubs":
					return new DvbCueParser(list);
				case "application/pgs":
					return new KindDispatcher(9);
				case "application/x-mp4-vtt":
					return new KindRouter(15);
				case "text/vtt":
					return new KindHandler(26, (byte) 0);
				case "application/x-quicktime-tx3g":
					return new q2_2(1, list);
				case "text/x-ssa":
					return new SsaCueParser(list);
				case "application/x-subrip":
					return new SubripCueParser();
				case "application/ttml+xml":
					return new TtmlCueParser();
			}
		}
		throw new IllegalArgumentException(Helpers.concat("Unsupported MIME type: ", str));
	}
	@Override
	public Object createEmpty() {
		// Each call returns a new ValueContainer, so callers never share one.
		return new ValueContainer();
	}

	/**
	 * Fixed at 3, whatever the context or telephony state.
	 */
	public int getConnectionLimit(Context context, TelephonyManager telephonyManager) {
		return 3;
	}

	/**
	 * Returns 0 without reading the AudioManager.
	 */
	public int getAudioLevel(AudioManager audioManager) {
		return 0;
	}
	
	@Override
	public int getTrackType( TrackFormat format) {
		// dvbsubs, pgs, mp4-vtt and tx3g map to 2; vtt, ssa, subrip and ttml map to 1. Like
		// createParser, a null or other type throws.
		String str = format.mimeType;
		if (str != null) {
			switch (str) {
				case "application/dvbsubs":
				case "application/pgs":
				case "application/x-mp4-vtt":
					return 2;
				case "text/vtt":
					return 1;
				case "application/x-quicktime-tx3g":
					return 2;
				case "text/x-ssa":
				case "application/x-subrip":
				case "application/ttml+xml":
					return 1;
			}
		}
		throw new IllegalArgumentException(Helpers.concat("Unsupported MIME type: ", str));
	}

	public Intent createNotificationSettingsIntent(Activity payload) {
		// Both extras come from the given activity: its package name and its application uid.
		Intent action = new Intent();
		action.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
		action.putExtra("app_package", payload.getPackageName());
		action.putExtra("app_uid", payload.getApplicationInfo().uid);
		return action;
	}

	@Override
	public ResourceLoader createLoader(MultiLoaderFactory multiFactory) {
		// The inner loader is looked up in multiFactory by the RemoteUrl and InputStream pair, and
		// WrappingLoader wraps whatever that pair resolves to.
		return new WrappingLoader(multiFactory.build(RemoteUrl.class, InputStream.class), 1);
	}

	@Override
	public String toString() {
		// Only kind 11 has a name; every other kind uses Object's class-and-hash string.
		switch (kind) {
			case 11:
				return "IdentityFunction";
			default:
				return super.toString();
		}
	}

	/**
	 * The host and fragment manager are not stored. Kind 9 takes the default branches of
	 * getFlagValue and toString and the pass-through path of apply.
	 */
	public ComponentFactory (FragmentHost host, M_2 fragmentManager) {
		this.kind = 9;
	}

	/**
	 * Kind 10 turns on the array-to-NamedEntry path in apply; the source is not kept.
	 */
	public ComponentFactory (EntrySource source) {
		this.kind = 10;
	}

}
