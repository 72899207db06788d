// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex;

import org.apache.weex.adapter.IWXImgLoaderAdapter;

/** The adapters the app hands to the engine at start. */
public class InitConfig {
    private final IWXImgLoaderAdapter mImgAdapter;

    private InitConfig(IWXImgLoaderAdapter imgAdapter) {
        mImgAdapter = imgAdapter;
    }

    public IWXImgLoaderAdapter getImgAdapter() {
        return mImgAdapter;
    }

    public static class Builder {
        private IWXImgLoaderAdapter mImgAdapter;

        public Builder setImgAdapter(IWXImgLoaderAdapter adapter) {
            mImgAdapter = adapter;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(mImgAdapter);
        }
    }
}
