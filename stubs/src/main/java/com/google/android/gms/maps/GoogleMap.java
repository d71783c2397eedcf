// Stand-in for Google Maps' GoogleMap: no renderer, it writes its marker and camera as text.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    private MarkerOptions mMarker;
    private CameraUpdate mCamera;
    private TextView mView;

    public void addMarker(MarkerOptions options) {
        mMarker = options;
        show();
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update;
        show();
    }

    void setView(TextView view) {
        mView = view;
        show();
    }

    // The map fragment's view may come before or after the marker and the camera.
    private void show() {
        if (mView == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (mMarker != null) {
            text.append(mMarker.getTitle()).append('\n')
                    .append(mMarker.getPosition().latitude).append(", ")
                    .append(mMarker.getPosition().longitude);
        }
        if (mCamera != null) {
            text.append("\ncamera ").append(mCamera.mTarget.latitude).append(", ")
                    .append(mCamera.mTarget.longitude).append(" zoom ").append(mCamera.mZoom);
        }
        mView.setText(text);
    }
}
