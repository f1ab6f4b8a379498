/*
 * Application entry that builds the dependency graph, starts the ads SDK once and applies the
 * saved night-mode preference at launch. onCreate first calls initDependencies, which takes the
 * DataManager from the Hilt component and only then runs the framework onCreate. As a result,
 * dataManager is set before the theme lookup reads its shared preferences.
 */
package com.milatra.ultrapushups;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BuildConfig;

import app.di.AppComponent;

import data.DataManager;

import di.AppModule;

import androidx.appcompat.app.AppCompatDelegate;

import kotlin.jvm.internal.Intrinsics;

public final class UltraPushUpsApp extends Application implements GeneratedComponentManager {
   public DataManager dataManager;
   /**
    * Built around an AppModule bound to this Application; initDependencies and generatedComponent
    * both reach the component through it.
    */
   public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AppModule(this));

   public final void initDependencies() {
      this.dataManager = ((AppComponent)this.componentManager.generatedComponent()).getRepository();
      super.onCreate();
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onCreate() {
      this.initDependencies();
      // Skipped when the SDK is already initialized, so it is never initialized twice; the init
      // listener ignores its result.
      if (!AudienceNetworkAds.isInitialized(this)) {
         if (BuildConfig.DEBUG) {
            AdSettings.setDebugBuild(true);
            AdSettings.turnOnSDKDebugger(this);
         }

         AudienceNetworkAds.buildInitSettings(this).withInitListener(new AudienceNetworkAds.InitListener() {
            @Override
            public void onInitialized(AudienceNetworkAds.InitResult result) {
            }
         }).initialize();
      }

      String theme = "System Default";
      DataManager dataManager = this.dataManager;
      if (dataManager != null) {
         SharedPreferences preferences = dataManager.preferences.sharedPreferences;
         // A missing "Theme" key yields the "System Default" literal.
         String storedTheme = preferences.getString("Theme", "System Default");
         if (storedTheme != null) {
            theme = storedTheme;
         }

         // The stored value is compared with string resources, and a value matching none of them
         // leaves the default night mode unchanged.
         if (Intrinsics.areEqual(theme, this.getString(R.string.system_default))) {
            // On API 28 and lower the mode follows battery saver rather than the system setting.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
               AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
            } else {
               AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            }
         } else if (Intrinsics.areEqual(theme, this.getString(R.string.theme_light))) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
         } else if (Intrinsics.areEqual(theme, this.getString(R.string.theme_dark))) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
         }

      } else {
         // Reached only when dataManager is still null, and throws instead of applying a theme.
         Intrinsics.throwUninitializedPropertyAccessException("dataManager");
         throw null;
      }
   }
}
