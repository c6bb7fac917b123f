package com.selmeria.entry;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.content.res.Resources;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

/**
 * Taps as a finger does, for tests that go through the screens: the view showing a text is found,
 * and the tap presses the nearest view that listens or is clickable while it clicks, or reaches the
 * list's item click when the text sits in a list row. Also reads the last toast, whichever kind it is.
 */
public final class UserTaps {

    private UserTaps() {
    }

    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    public static void tap(Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View tapped = find(root, text);
        if (tapped == null) tapped = turnWheel(root, text);
        if (tapped == null) throw new AssertionError("no view shows " + text);
        while (!tapped.hasOnClickListeners() && !tapped.isClickable() && tapped.getParent() instanceof View) {
            if (tapped.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) tapped.getParent();
                int position = list.getPositionForView(tapped);
                list.performItemClick(tapped, position, list.getItemIdAtPosition(position));
                return;
            }
            tapped = (View) tapped.getParent();
        }
        // a finger presses the view while it clicks (listeners that check isPressed take it)
        tapped.setPressed(true);
        tapped.performClick();
        tapped.setPressed(false);
    }

    /**
     * A wheel (NumberPicker) draws its items rather than showing them as views: a finger turns the
     * shown wheel holding the item until the item stands in its middle, and the wheel tells its
     * listener as its own turn does (which Robolectric's shadow keeps from the picker). Returns the
     * view that then shows the item, else the wheel; null when no wheel holds it.
     */
    public static View turnWheel(View view, String item) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof NumberPicker) {
            NumberPicker wheel = (NumberPicker) view;
            String[] items = wheel.getDisplayedValues();
            for (int value = wheel.getMinValue(); value <= wheel.getMaxValue(); value++) {
                if (!item.equals(items != null ? items[value - wheel.getMinValue()] : String.valueOf(value))) continue;
                int old = wheel.getValue();
                wheel.setValue(value);
                NumberPicker.OnValueChangeListener listener = ((ShadowNumberPicker) Shadow.extract(wheel)).getOnValueChangeListener();
                if (listener != null && old != value) listener.onValueChange(wheel, old, value);
                View shown = find(wheel, item);
                return shown != null ? shown : wheel;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = turnWheel(((ViewGroup) view).getChildAt(i), item);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Whether a user can see the view showing this whole in the screen's window as it is laid out,
     * once a finger has scrolled what holds it there (as the start does before a tap): false when
     * it stands below the window, or below the part of a box that shows, with nothing to scroll it up.
     */
    public static boolean inSight(Activity screen, String text) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the next frame
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) return false;
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        android.graphics.Rect shown = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            shown.offset(child.getLeft() - parent.getScrollX(), child.getTop() - parent.getScrollY());
            if (!shown.intersect(0, 0, parent.getWidth(), parent.getHeight())) return false;
        }
        return shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** The text of the last toast: a plain one, or one with a view of its own (ToastUtils' toasts). */
    public static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) return text;
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return null;
        StringBuilder texts = new StringBuilder();
        collect(toast.getView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) texts.append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Whether the view shows this: its text, the hint of an empty field, or, named "@drawable/NAME" (or "@mipmap/NAME"),
     * the picture of an image (set from that drawable, or loaded from it by Glide).
     */
    public static boolean shows(View view, String what) {
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            return what.contentEquals(field.getText())
                    || field.getText().length() == 0 && field.getHint() != null && what.contentEquals(field.getHint());
        }
        if (view instanceof ImageView && what.matches("@(drawable|mipmap)/.+") && ((ImageView) view).getDrawable() != null) {
            Resources res = view.getResources();
            int id = res.getIdentifier(what.substring(what.indexOf('/') + 1), what.substring(1, what.indexOf('/')), view.getContext().getPackageName());
            return id != 0 && (((ImageView) view).getDrawable().getConstantState() == res.getDrawable(id, null).getConstantState()
                    || Integer.valueOf(id).equals(glideModel(view))
                    || Shadow.<ShadowDrawable>extract(((ImageView) view).getDrawable()).getCreatedFromResId() == id);
        }
        return false;
    }

    /**
     * What Glide loaded into the view (the model of the request it keeps in the view's tag: a
     * drawable's id, say), or null; Glide shows a drawable as a bitmap of its own.
     */
    private static Object glideModel(View view) {
        int tag = view.getResources().getIdentifier("glide_custom_view_target_tag", "id", view.getContext().getPackageName());
        Object request = tag == 0 ? null : view.getTag(tag);
        try {
            java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The visible view showing exactly this (see {@link #shows}), or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (shows(view, text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
