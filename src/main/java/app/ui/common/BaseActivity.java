/*
 * Shared base for the app's screens. On create it fixes the night mode, prepares a loading dialog,
 * sets window flags and a status bar color from the session settings, and shows a toast whenever
 * connectivity drops. Subclasses call setupToolbar or setupBackToolbar, then setToolbarTitle,
 * which works only once a toolbar was found. The auth callbacks show or dismiss the shared loading
 * dialog. findCachedView memoizes view lookups, and the bottom-sheet callback uses it to reshape
 * the bottom panel card.
 */
package app.ui.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.sollador.solartech.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.callbacks.AuthCallback;
import app.error.HttpError;
import app.prefs2.AppSettings;
import app.prefs2.ConnectivityLiveData;
import app.session.SessionSettings;
import app.session.SessionSettingsImpl;
import app.ui.bottomsheet.DefaultBottomSheetContent;
import app.ui.bottomsheet.ExpandableBottomSheet;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseActivity
  extends AppCompatActivity
  implements AuthCallback, View.OnClickListener
{
  /**
   * Simple name of the runtime subclass, so logs from a subclass FooActivity carry the tag
   * FooActivity.
   */
  public final String TAG;
  public ExpandableBottomSheet adapter;
  /**
   * Built here but attached to no sheet in this class; it takes effect only once a
   * BottomSheetBehavior has it added as a callback.
   */
  public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback;
  public DefaultBottomSheetContent contentListener;
  public GestureDetector gestureDetector;
  public ImageView settingsIcon;
  public AppSettings progressTracker;
  public Toolbar toolbar;
  public SessionSettings themeConfig;
  public TextView toolbarTitle;
  /**
   * Each use checks for null, since building the dialog in onCreate can fail.
   */
  public Dialog loadingDialog;
  /**
   * Filled by findCachedView, keyed by view id, and lives as long as the activity.
   */
  public Map<Integer, View> viewCache;
  
  public BaseActivity() {
    TAG = this.getClass().getSimpleName();
    this.bottomSheetCallback = (new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onSlide(View bottomSheet, float slideOffset) {
      }

      // Rounded corners while collapsed or dragged, square when fully expanded.
      @Override
      @SuppressLint({"SwitchIntDef"})
      public void onStateChanged(View bottomSheet, int newState) {
        CardView panel;
        switch (newState) {
          case 1:
          case 4:
            // Looked up through the cache, so the card is searched for once and reused on later
            // state changes; a layout without cvBottomPanel leaves the callback doing nothing.
            panel = (CardView) BaseActivity.this.findCachedView(R.id.cvBottomPanel);
            if (panel != null) {
              panel.setRadius(100.0F);
            }
            break;
          case 3:
            panel = (CardView) BaseActivity.this.findCachedView(R.id.cvBottomPanel);
            if (panel != null) {
              panel.setRadius(0.0F);
            }
          default:
        }
      }
    });
    this.viewCache = new LinkedHashMap<>();
  }

  @Override
  public void onTokenSaved(@NonNull String msg, @NonNull Boolean status) {
    // Both this and onSuccess only show the dialog; it stays up until onFinished dismisses it.
    if (this.loadingDialog != null) {
      Dialog dialog = this.loadingDialog;
      dialog.show();
    }

  }

  @Override
  public void onSuccess(@NonNull String msg) {
    if (this.loadingDialog != null) {
      Dialog dialog = this.loadingDialog;
      dialog.show();
    }

  }

  @Override
  public void onFinished() {
    if (this.loadingDialog != null) {
      Dialog dialog = this.loadingDialog;
      dialog.dismiss();
    }

  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // observe ties the observer to this activity's lifecycle, so toasts appear only while the
    // activity is at least started, and the observer is dropped on destroy.
    ConnectivityLiveData connectionLiveData = new ConnectivityLiveData(this);
    AppCompatDelegate.setDefaultNightMode(1);
    this.themeConfig = (SessionSettings) (new SessionSettingsImpl(this));

    // A failure while building the dialog is only printed; onCreate carries on, and the callbacks
    // may then find the dialog missing or without its custom layout.
    try {
      this.loadingDialog = new Dialog(this);
      Dialog dialog = this.loadingDialog;
      dialog.setContentView(R.layout.custom_loader);
      dialog = this.loadingDialog;
      if (dialog != null) {
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
          dialogWindow.setBackgroundDrawableResource(17170445);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    this.getWindow().setFlags(8192, 8192);
    int statusBarColor;
    // The status bar color is set only on API 23 and above; older devices keep the theme's color.
    if (Build.VERSION.SDK_INT >= 23) {
      Window window = this.getWindow();
      window.addFlags(-2147483648);
      String startColor;
      SessionSettings settings = this.themeConfig;
      if (settings != null) {
        startColor = settings.getStartColor();
      } else {
        startColor = null;
      }

      // The stored start color goes to Color.parseColor, which throws IllegalArgumentException on
      // a malformed string, so a bad stored color fails onCreate.
      if (startColor != null) {
        SessionSettings currentSettings = this.themeConfig;
        if (currentSettings != null) {
          startColor = currentSettings.getStartColor();
        } else {
          startColor = null;
        }

        statusBarColor = Color.parseColor(startColor);
      } else {
        // With no stored start color, the color falls back to the theme1_tertiary resource.
        statusBarColor = this.getColor(R.color.theme1_tertiary);
      }

      window.setStatusBarColor(statusBarColor);
    }

    connectionLiveData.observe(this, new InternetStateObserver(this));
  }

  @Override
  public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
    super.onMultiWindowModeChanged(isInMultiWindowMode);
    Log.e(TAG, "DROPPED IN TO MULTIWINDOW");
  }

  @Override
  public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
    super.onPictureInPictureModeChanged(isInPictureInPictureMode);
    Log.e(TAG, "DROPPED IN TO WINDOW");
  }

  @Override
  public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
    // Every event reaches the detector first and its result is ignored; the event is then always
    // dispatched normally, so gestures are watched without consuming any touch.
    if (this.gestureDetector != null) {
      GestureDetector detector = this.gestureDetector;
      detector.onTouchEvent(ev);
    }

    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onError(int errorCode, @NonNull String errorMessage) {
  }

  @Override
  public void onFailure(@NonNull HttpError error) {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  public final void setupToolbar() {
    // Storing the toolbar here is what lets setToolbarTitle work later.
    this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
    this.setSupportActionBar(this.toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }

  }

  public final void setupBackToolbar(boolean showBack, boolean showSettings) {
    this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
    // Either view may be missing from a layout, so every later use checks for null.
    this.settingsIcon = (ImageView) this.findViewById(R.id.ivSetting);
    if (this.toolbar != null) {
      Toolbar titleToolbar = this.toolbar;
      if (titleToolbar != null) {
        // An empty title keeps the action bar's own title text off, leaving toolbar_title for
        // setToolbarTitle.
        titleToolbar.setTitle((CharSequence) "");
      }
    }

    ImageView icon;
    if (showSettings) {
      icon = this.settingsIcon;
      if (icon != null) {
        icon.setVisibility(View.VISIBLE);
      }

      icon = this.settingsIcon;
      if (icon != null) {
        icon.setOnClickListener(this);
      }
    } else {
      icon = this.settingsIcon;
      if (icon != null) {
        icon.setVisibility(View.GONE);
      }
    }

    this.setSupportActionBar(this.toolbar);
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(showBack);
    }

    ActionBar indicatorBar = this.getSupportActionBar();
    if (indicatorBar != null) {
      // The custom back arrow is set even when showBack is false; in that case it is not
      // displayed.
      indicatorBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }
    if (showBack) {
      Toolbar toolbar = this.toolbar;
      if (toolbar != null) {
        toolbar.setNavigationOnClickListener(new HideKeyboardListener(this));
      }
    }

  }

  /**
   * Does nothing unless setupToolbar or setupBackToolbar found a toolbar first. color is a color
   * resource id, not a color value, and ContextCompat.getColor throws Resources.NotFoundException
   * for an unknown id.
   */
  public final void setToolbarTitle(@NonNull String title, int color) {
    if (this.toolbar != null) {
      this.toolbarTitle = (TextView) this.findViewById(R.id.toolbar_title);
      TextView titleView = this.toolbarTitle;
      if (titleView != null) {
        titleView.setText((CharSequence) title);
      }

      if (this.toolbarTitle != null) {
        titleView = this.toolbarTitle;
        titleView.setTextColor(ContextCompat.getColor(this, color));
      }
    }

  }

  @Nullable
  public View findCachedView(int viewId) {
    Map<Integer, View> cache = this.viewCache;
    View cached = cache.get(viewId);
    View view;
    if (cached == null) {
      view = this.findViewById(viewId);
      if (view == null) {
        return null;
      }

      cache.put(viewId, view);
    } else {
      view = cached;
    }

    return view;
  }

  @Override
  public void onClick(@NonNull View view) {
    // Reacts only to a view with id iv_back; any other click, the settings icon included, does
    // nothing here.
    if (view.getId() == R.id.iv_back) {
      this.onBackPressed();
    }

  }

  public enum ModuleType {
    LMS,
    EXAM,
    TASK
  }

  public enum ScreenType {
    FORGOT_PASSWORD,
    PERFORMANCE_MONITOR
  }
}
