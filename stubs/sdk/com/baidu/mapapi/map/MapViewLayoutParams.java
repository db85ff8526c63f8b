// Stand-in for the Baidu Map SDK's MapViewLayoutParams: size plus the map point a child view is pinned to.
package com.baidu.mapapi.map;

import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class MapViewLayoutParams extends ViewGroup.LayoutParams {
    public enum ELayoutMode { mapMode, absoluteMode }

    LatLng position;

    MapViewLayoutParams(int width, int height) {
        super(width, height);
    }

    public static final class Builder {
        private int width = WRAP_CONTENT;
        private int height = WRAP_CONTENT;
        private ELayoutMode layoutMode = ELayoutMode.absoluteMode;
        private LatLng position;

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder layoutMode(ELayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public MapViewLayoutParams build() {
            MapViewLayoutParams params = new MapViewLayoutParams(width, height);
            // Only mapMode keeps a position; absoluteMode children are laid out at the top-left,
            // as this stub has no point() for real absolute placement.
            params.position = layoutMode == ELayoutMode.mapMode ? position : null;
            return params;
        }
    }
}
