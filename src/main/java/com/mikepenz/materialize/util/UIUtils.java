package com.mikepenz.materialize.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import in.kc.college.R;

@SuppressLint("InlinedApi") public class UIUtils {	

	/**
	 * returns the data of the given theme attribute, or 0 if it cannot be resolved
	 */
	public static int getThemeColor(Context context, int attrRes) {
		TypedValue outValue = new TypedValue();
		// Passing true follows references, so data holds the final value rather than a reference
		// id.
		boolean wasResolved = context.getTheme().resolveAttribute(attrRes, outValue, true);
		if (wasResolved) {
			return outValue.data;
		}
		return 0;
	}


	/**
	 * return the color retrieved by the themes attr (falls back to the given color resource if not found)
	 */
	public static int getThemeColor(Context context, int attrRes, int returnIfNotFound) {		
	    int color = getThemeColor(context, attrRes);	    
	    // A theme color that resolves to 0 (transparent black) cannot be told apart from an
	    // unresolved attribute, so it also falls back to the resource.
	    if (color == 0) {
	    	return ResourcesCompat.getColor(context.getResources(), returnIfNotFound, context.getTheme());
	    }
	    return color;
	}

	/**
	 * sets the background drawable of the view
	 */
    @SuppressWarnings("deprecation")
    @Deprecated
	@SuppressLint("NewApi")
	public static void setBackground(View view, Drawable drawable) {
    	ViewCompat.setBackground(view, drawable);
	}

	/**
	 * sets the background resource
	 */
	public static void setBackground(View view, int background) {
		ViewCompat.setBackground(view, ContextCompat.getDrawable(view.getContext(), background));
	}

	/**
	 * returns the dimension in pixels of the given theme attribute, or 0 if not set
	 */
	public static int getThemeAttributeDimensionSize(Context ctx, int dimRes) {
		TypedArray typedArray = null;
		try {
			typedArray = ctx.getTheme().obtainStyledAttributes(new int[] {dimRes});
			// Returns 0 when the attribute is not set in the theme.
			return typedArray.getDimensionPixelSize(0, 0);
		} finally {
			// Recycled in finally so the TypedArray is released even if reading the dimension
			// throws.
			if (typedArray != null) typedArray.recycle();
		}
	}

	/**
	 * returns the height of the navigation bar for the current orientation, or 0 if unknown
	 */
	@SuppressLint("InlinedApi")
	public static int getNavigationBarHeight(Context context) {
		Resources resources = context.getResources();
		// Any orientation other than portrait, including undefined, uses the landscape resource
		// name.
		int orientation = context.getResources().getConfiguration().orientation;
		int resourceId = resources.getIdentifier(
				orientation == Configuration.ORIENTATION_PORTRAIT ? "navigation_bar_height" : "navigation_bar_height_landscape", 
				"dimen", "android");
		// getIdentifier returns 0 when the platform has no such dimen, so only positive ids are
		// read.
		if (resourceId > 0) return resources.getDimensionPixelSize(resourceId);
		return 0;        
	}

	/**
	 * returns the height of the action bar, falling back to the default material height
	 */
	public static int getActionBarHeight(Context context) {
		int height = getThemeAttributeDimensionSize(context, R.attr.actionBarSize);
		if (0 == height) {
			Resources resources = context.getResources();
			height = resources.getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
		}
		return height;
    }

	/**
	 * Convenience method for {@link #getStatusBarHeight(Context, boolean)}
	 * Calling <code>getStatusBarHeight(context, false)</code>.
	 */
	public static int getStatusBarHeight(Context context) {
		return getStatusBarHeight(context, false);
	}

	/**
	 * Returns the height of the status bar. If the height of the status bar
	 * cannot be retrieved, the toolbar top padding is used instead; 0 is
	 * returned if that padding is 0 and the status bar is not visible.
	 *
	 * @param context The context
	 * @param visibile True if the status bar is showing
	 * @return The height of the status bar or an appropriate substitute
	 */
	public static int getStatusBarHeight(Context context, boolean visibile) {
		int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int statusBarHeight = statusBarHeightId > 0 ? context.getResources().getDimensionPixelSize(statusBarHeightId) : 0;
		int offset = context.getResources().getDimensionPixelSize(R.dimen.tool_bar_top_padding);
		// With no toolbar padding and a hidden status bar this returns 0 even when the platform
		// reports a height.
		if (offset == 0 && !visibile) {
			return 0;
		}
		// The platform height wins; the toolbar padding is used only when the platform height is
		// 0.
		return statusBarHeight == 0 ? offset : statusBarHeight;
	}
	
	/**
	 * converts dp to pixels
	 */
	public static float convertDpToPixel(float dp, Context ctx) {
		// The float cast avoids integer division; at densityDpi 240, 240/160 gives 1.5, so 8dp
		// becomes 12px rather than 8px.
		return dp * ((float)ctx.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}

	/**
	 * sets or clears the translucent status flag
	 */
    public static void setTranslucentStatusFlag(Activity activity, boolean on) {
        // The translucent flags need KITKAT; on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, on);
        }
    }

	/**
	 * sets or clears the translucent navigation flag
	 */
    public static void setTranslucentNavigationFlag(Activity activity, boolean on) {
        // On versions before KITKAT this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, on);
        }
    }

	/**
	 * sets or clears the given window flags
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void setFlag(Activity activity, final int bits, boolean on) {
		Window win = activity.getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// OR sets only the given bits and AND-NOT clears only them, so all other window flags are
		// kept.
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		// Changes to the params take effect only once they are set back on the window.
		win.setAttributes(winParams);
	}

	/**
	 * creates a drawable showing the selected drawable in the selected state
	 */
	public static StateListDrawable getSelectorDrawable(Drawable basicDrawable, Drawable selectedDrawable) {
		StateListDrawable d = new StateListDrawable();
		// The first matching state wins and the empty state matches everything, so the selected
		// state must be added first.
		d.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
		d.addState(new int[]{}, basicDrawable);
		return d;
	}

	/**
	 * creates a drawable showing the given color in the selected state and the selectable item background otherwise
	 */
	public static StateListDrawable getSelectableBackground(Context context, int color, boolean animate) {
		StateListDrawable statelistdrawable = new StateListDrawable();
		statelistdrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(color));
		statelistdrawable.addState(new int[]{}, getSelectableBackground(context));

		if (animate) {
			// Both fades use the platform's short animation time.
			int shortAnimTime = (context.getResources().getInteger(android.R.integer.config_shortAnimTime));
			statelistdrawable.setEnterFadeDuration(shortAnimTime);
			statelistdrawable.setExitFadeDuration(shortAnimTime);
		}
		return statelistdrawable;
	}

	/**
	 * returns the resource id of the theme's selectable item background
	 */
	public static int getSelectableBackgroundRes(Context context) {
		TypedValue typedValue = new TypedValue();
		context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
		// Stays 0 when the theme does not define the attribute.
		return typedValue.resourceId;
	}

	/**
	 * returns the theme's selectable item background drawable
	 */
	public static Drawable getSelectableBackground(Context context) {
		return ContextCompat.getDrawable(context, getSelectableBackgroundRes(context));
	}
	
	/**
	 * returns the screen width in pixels
	 */
	public static int getScreenWidth(Context context) {
		// Width of the display in its current orientation.
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
