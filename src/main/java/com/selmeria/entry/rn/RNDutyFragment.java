/*
 * Hosts a React Native screen inside a fragment. It uses its own ReactInstanceManager, separate
 * from the one shared through ReactInstanceManagerHelper. Each onCreateView builds a fresh
 * instance from the bundled JS asset and starts the "OfficialCloud" component in a new root view.
 * Once the React context is ready, it fires a "duty" event through OpenPageHelper. onDestroyView
 * unmounts the view and destroys the instance, so each view lifetime owns exactly one instance.
 */
package com.selmeria.entry.rn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.selmeria.entry.rn.module.device.DevicePackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.sk.weichat.MyApplication;
import com.swmansion.gesturehandler.react.lx.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;

import io.realm.react.RealmReactPackage;

import java.util.ArrayList;
import java.util.List;

public class RNDutyFragment extends Fragment implements DefaultHardwareBackBtnHandler {
    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // SoLoader must be initialised before React Native loads its native libraries.
        SoLoader.init(getContext(), false);
        initView();
        return mReactRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    private void initView() {
        // This list differs from ReactInstanceManagerHelper's: it adds OpenRNPagePackage and
        // leaves out the safe-area, image-picker, LX and video packages.
        List<ReactPackage> mReactPackages = new ArrayList<ReactPackage>();
        mReactPackages.add(new MainReactPackage());
        mReactPackages.add(new RNGestureHandlerPackage());
        mReactPackages.add(new RealmReactPackage());//realm
        mReactPackages.add(new AsyncStoragePackage());
        mReactPackages.add(new ReanimatedPackage());
        mReactPackages.add(new DevicePackage());
        mReactPackages.add(new OpenRNPagePackage());

        mReactRootView = new ReactRootView(getActivity());
        // The instance starts as RESUMED, and this fragment passes no later pause or resume on
        // to it; it is destroyed with the fragment's view.
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(MyApplication.getApplication())
                .setCurrentActivity(getActivity())
                .setBundleAssetName("rn/index.android.bundle")
                .setJSMainModulePath("index")
                .addPackages(mReactPackages)
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        // Starts the component with no initial properties.
        mReactRootView.startReactApplication(mReactInstanceManager, "OfficialCloud", null);

        // Sent once the React context has been initialised.
        mReactInstanceManager.addReactInstanceEventListener(context -> OpenPageHelper.senEvent("111111"));

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view is unmounted before the instance is destroyed, so it detaches from a live
        // instance.
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.destroy();
            mReactInstanceManager = null;
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {

    }
}
