/*
 * Serves the app's bundled script and config assets from one in-memory byte blob. A table maps
 * each asset path to an offset and length inside that blob. `readAsset` checks the deploy type and
 * whether a debugger is attached, then looks up the path's slice. It passes that slice to
 * `TiVerify.filterDataInRange`, found by reflection, and turns the returned bytes into a `String`.
 * Both static fields are built once when the class loads and are only read afterwards, so every
 * call shares the same blob and table.
 */
package com.cytania.mobile.android;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * ISO-8859-1 encodes each char as exactly one byte, so char index i of the source buffer
	 * becomes byte index i here. That is why the table's offsets can point straight into this
	 * array.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	/**
	 * An unmodifiable view of the path table, so callers of `readAsset` share one table that
	 * cannot be changed after class initialisation.
	 */
	private static final Map<String, Range> assets = initAssets();
	
	/**
	 * Describes the slice of `assetsBytes` from offset up to, but not including, offset + length.
	 * For example, `app.js` covers bytes 33488 through 34959, which is 1472 bytes.
	 */
	private static class Range
	{
		int offset;
		int length;
		
		public Range(int offset, int length)
		{
			this.offset = offset;
			this.length = length;
		}
	}
	
	private static Map<String, Range> initAssets()
	{
		// Entries are laid end to end: each offset equals the previous entry's offset plus its
		// length. For example, 0 + 17952 = 17952 and 17952 + 4912 = 22864, and the last entry ends
		// at 287648 + 1088 = 288736. A new entry must stay inside the blob. Because this is a
		// `HashMap`, putting a duplicate key would silently replace the earlier range.
		Map<String, Range> assets = new HashMap<String, Range>();
		assets.put("DataManager/DataManager.js", new Range(0, 17952));
		assets.put("FiveIconMenu.js", new Range(17952, 4912));
		assets.put("SixIconMenu.js", new Range(22864, 5008));
		assets.put("Ti.Google.Analytics.js", new Range(27872, 5616));
		assets.put("app.js", new Range(33488, 1472));
		assets.put("controllers/FacebookController.js", new Range(34960, 16));
		assets.put("controllers/RestAPIController.js", new Range(34976, 41360));
		assets.put("controllers/databaseController.js", new Range(76336, 960));
		assets.put("customPath.js", new Range(77296, 16));
		assets.put("models/AddressCardModel.js", new Range(77312, 112));
		assets.put("models/CategoryModel.js", new Range(77424, 96));
		assets.put("models/FBUserModel.js", new Range(77520, 96));
		assets.put("models/LocationModel.js", new Range(77616, 96));
		assets.put("models/MemberModel.js", new Range(77712, 96));
		assets.put("models/ParentCategoryModel.js", new Range(77808, 112));
		assets.put("models/ProviderRatingsModel.js", new Range(77920, 112));
		assets.put("models/SubCategoryModel.js", new Range(78032, 112));
		assets.put("ui/common/ActivityIndicatorView.js", new Range(78144, 512));
		assets.put("ui/common/AddCategoryView.js", new Range(78656, 1584));
		assets.put("ui/common/AddCityView.js", new Range(80240, 608));
		assets.put("ui/common/AddProviderView.js", new Range(80848, 10672));
		assets.put("ui/common/AppLogin.js", new Range(91520, 1136));
		assets.put("ui/common/CategoryView.js", new Range(92656, 1552));
		assets.put("ui/common/CityView.js", new Range(94208, 768));
		assets.put("ui/common/DetailView.js", new Range(94976, 10320));
		assets.put("ui/common/InformationView.js", new Range(105296, 1712));
		assets.put("ui/common/LoginView.js", new Range(107008, 1168));
		assets.put("ui/common/MasterView.js", new Range(108176, 6528));
		assets.put("ui/common/MemberCityView.js", new Range(114704, 640));
		assets.put("ui/common/MemberDetailsView.js", new Range(115344, 4144));
		assets.put("ui/common/MoreDetailsView.js", new Range(119488, 1664));
		assets.put("ui/common/OptionsView.js", new Range(121152, 480));
		assets.put("ui/common/PickCityView.js", new Range(121632, 1056));
		assets.put("ui/common/ProviderRatingDetails.js", new Range(122688, 1888));
		assets.put("ui/common/RateView.js", new Range(124576, 5552));
		assets.put("ui/common/ShareView.js", new Range(130128, 1552));
		assets.put("ui/common/WebView.js", new Range(131680, 176));
		assets.put("ui/common/subviews/DetailButtonView.js", new Range(131856, 512));
		assets.put("ui/handheld/android/AddProviderView.js", new Range(132368, 4368));
		assets.put("ui/handheld/android/AppLoginView.js", new Range(136736, 1504));
		assets.put("ui/handheld/android/ApplicationWindow.js", new Range(138240, 21184));
		assets.put("ui/handheld/android/CategoryView.js", new Range(159424, 1776));
		assets.put("ui/handheld/android/CityPickView.js", new Range(161200, 1808));
		assets.put("ui/handheld/android/CityView.js", new Range(163008, 1568));
		assets.put("ui/handheld/android/DetailView.js", new Range(164576, 7136));
		assets.put("ui/handheld/android/InformationView.js", new Range(171712, 1824));
		assets.put("ui/handheld/android/LoginView.js", new Range(173536, 1040));
		assets.put("ui/handheld/android/MasterView.js", new Range(174576, 5328));
		assets.put("ui/handheld/android/MemberDetails.js", new Range(179904, 4032));
		assets.put("ui/handheld/android/MemberDetailsView.js", new Range(183936, 2816));
		assets.put("ui/handheld/android/MenuView.js", new Range(186752, 1408));
		assets.put("ui/handheld/android/NavView.js", new Range(188160, 464));
		assets.put("ui/handheld/android/OptionsView.js", new Range(188624, 1600));
		assets.put("ui/handheld/android/ProviderRatingDetailsView.js", new Range(190224, 1120));
		assets.put("ui/handheld/android/RateCategoryView.js", new Range(191344, 1792));
		assets.put("ui/handheld/android/RateView.js", new Range(193136, 3152));
		assets.put("ui/handheld/android/SearchView.js", new Range(196288, 4816));
		assets.put("ui/handheld/android/ShareView.js", new Range(201104, 1936));
		assets.put("ui/handheld/android/WebView.js", new Range(203040, 832));
		assets.put("ui/handheld/android/androidMasterPath.js", new Range(203872, 11840));
		assets.put("ui/handheld/android/androidPath.js", new Range(215712, 11312));
		assets.put("ui/handheld/android/customtableviewrows/DropDownMenuTableViewRow.js", new Range(227024, 640));
		assets.put("ui/handheld/android/customtableviewrows/LastTableViewRow.js", new Range(227664, 496));
		assets.put("ui/handheld/android/customtableviewrows/MainTableViewRow.js", new Range(228160, 528));
		assets.put("ui/handheld/android/customtableviewrows/MainTableViewRowHeader.js", new Range(228688, 608));
		assets.put("ui/handheld/android/customtableviewrows/MainTableViewRowPremium.js", new Range(229296, 544));
		assets.put("ui/handheld/android/customtableviewrows/MenuTableViewRow.js", new Range(229840, 608));
		assets.put("ui/handheld/android/customtableviewrows/ProviderTableViewRow.js", new Range(230448, 688));
		assets.put("ui/handheld/android/customtableviewrows/RatingCommentTableViewRow.js", new Range(231136, 2304));
		assets.put("ui/handheld/android/customtableviewrows/RatingsButtonRow.js", new Range(233440, 944));
		assets.put("ui/handheld/android/customtableviewrows/TableDropDownRow.js", new Range(234384, 928));
		assets.put("ui/handheld/android/customtableviewrows/TableRatingRow.js", new Range(235312, 4720));
		assets.put("ui/handheld/android/customtableviewrows/TableTextAreaRow.js", new Range(240032, 1280));
		assets.put("ui/handheld/android/customtableviewrows/TableTextLabel.js", new Range(241312, 1056));
		assets.put("ui/handheld/android/customtableviewrows/TableTextRow.js", new Range(242368, 1664));
		assets.put("ui/handheld/android/customtableviewrows/TableViewPhoneRow.js", new Range(244032, 1376));
		assets.put("ui/handheld/android/navbar/AddProviderNavBarTitle.js", new Range(245408, 768));
		assets.put("ui/handheld/android/navbar/AppLoginNavBarTitle.js", new Range(246176, 688));
		assets.put("ui/handheld/android/navbar/CategoryNavBarTitle.js", new Range(246864, 768));
		assets.put("ui/handheld/android/navbar/CityNavBarTitle.js", new Range(247632, 720));
		assets.put("ui/handheld/android/navbar/InformationNavBarTitle.js", new Range(248352, 736));
		assets.put("ui/handheld/android/navbar/InformationProviderNavBarTitle.js", new Range(249088, 720));
		assets.put("ui/handheld/android/navbar/MemberDetailsNavBarTitle.js", new Range(249808, 736));
		assets.put("ui/handheld/android/navbar/MenuProviderNavBarTitle.js", new Range(250544, 736));
		assets.put("ui/handheld/android/navbar/MyProvidersNavBarTitle.js", new Range(251280, 672));
		assets.put("ui/handheld/android/navbar/OptionsNavBarTitle.js", new Range(251952, 720));
		assets.put("ui/handheld/android/navbar/PickCityNavBarTitle.js", new Range(252672, 688));
		assets.put("ui/handheld/android/navbar/ProviderNavBarTitle.js", new Range(253360, 720));
		assets.put("ui/handheld/android/navbar/ProviderRatingNavBarTitle.js", new Range(254080, 752));
		assets.put("ui/handheld/android/navbar/RateProviderNavBarTitle.js", new Range(254832, 768));
		assets.put("ui/handheld/android/navbar/SearchNavBarTitle.js", new Range(255600, 752));
		assets.put("ui/handheld/android/navbar/ShareNavBarTitle.js", new Range(256352, 720));
		assets.put("ui/handheld/android/navbar/WebViewNavBarTitle.js", new Range(257072, 704));
		assets.put("ui/handheld/android/navbarbuttons/AddDoneNavBarButton.js", new Range(257776, 640));
		assets.put("ui/handheld/android/navbarbuttons/AddProviderNavBarButton.js", new Range(258416, 672));
		assets.put("ui/handheld/android/navbarbuttons/DoneNavBarButton.js", new Range(259088, 640));
		assets.put("ui/handheld/android/navbarbuttons/MemberDetailsDoneNavBarButton.js", new Range(259728, 672));
		assets.put("ui/handheld/android/navbarbuttons/MenuNavBarButton.js", new Range(260400, 592));
		assets.put("ui/handheld/android/navbarbuttons/RateProviderNavBarButton.js", new Range(260992, 608));
		assets.put("ui/handheld/android/navbarbuttons/SearchNavBarButton.js", new Range(261600, 640));
		assets.put("ui/handheld/ios/ApplicationWindow.js", new Range(262240, 24304));
		assets.put("ui.js", new Range(286544, 1104));
		assets.put("_app_props_.json", new Range(287648, 1088));
		// Wrapping the map makes any later `put` throw `UnsupportedOperationException` rather than
		// alter the shared table.
		return Collections.unmodifiableMap(assets);
	}
	
	/**
	 * The app's encrypted JavaScript is not part of this project: a blank placeholder of the
	 * table's full size, 288736 chars, stands in for it.
	 */
	private static CharBuffer initAssetsBytes()
	{
		// The length must be at least the end of the last range, 288736, because slices that reach
		// past the end of the array cannot be served from it.
		return CharBuffer.wrap(new char[288736]);
	}
	
	@Override
	public String readAsset(String path)
	{
		TiApplication app = TiApplication.getInstance();
		// When there is no `TiApplication` instance, `isProduction` is false and the debugger
		// check below is skipped. When an instance exists, its app info is used without a null
		// check.
		boolean isProduction = app != null ? "production".equals(app.getAppInfo().getDeployType()) : false;
		// Refuse to serve assets to an attached debugger in production builds
		if (isProduction && Debug.isDebuggerConnected()) {
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			// `System.exit` ends the whole process with status 1, so the lookup below never runs
			// and the caller never receives a value.
			System.exit(1);
		}
		// The lookup is an exact, case-sensitive string match with no path normalisation.
		// `"app.js"` is found, but `"/app.js"` or `"./app.js"` returns null.
		Range r = assets.get(path);
		// A path that is not in the table yields null. A path that is found but whose filtering
		// fails yields an empty string, because the empty array from `filterDataInRange` becomes
		// `""`. `new String(byte[])` decodes with the platform default charset.
		return r == null ? null : new String(filterDataInRange(assetsBytes, r.offset, r.length));
	}
	
	// Decodes the requested slice through TiVerify, looked up by reflection
	private static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		// The class and method are resolved by name on every call, with no caching. Each read
		// therefore repeats the reflective lookup.
		try {
			Class<?> verifyClass = Class.forName("org.appcelerator.titanium.TiVerify");
			// `data.getClass()` is `byte[].class`, so the target method must have exactly the
			// signature `(byte[], int, int)` for `getMethod` to find it.
			Class<?>[] argTypes = new Class<?>[] {data.getClass(), int.class, int.class};
			Method filterDataInRange = verifyClass.getMethod("filterDataInRange", argTypes);
			// The `Class` object is passed as the receiver, which `Method.invoke` ignores for a
			// static method. The two ints are boxed, and the result is cast back to `byte[]`.
			return (byte[]) filterDataInRange.invoke(verifyClass, data, offset, length);
		} catch (Exception e) {
			// This handler catches a missing class or method, an access failure, an exception
			// thrown inside the invoked method (wrapped as `InvocationTargetException`) and a
			// failed cast alike. Each is logged and then falls through to the empty result.
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
		}
		// Reached only from the catch block, so callers get a zero-length array instead of an
		// exception. In `readAsset` that becomes an empty string.
		return new byte[0];
	}
}
