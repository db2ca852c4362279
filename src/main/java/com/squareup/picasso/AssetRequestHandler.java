/*
 * Picasso request handler that serves images packaged in the app's assets. canHandleRequest
 * accepts file URIs whose first path segment is android_asset, and load strips the fixed prefix
 * and opens the asset as an Okio source reported as loaded from disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import okio.Okio;
import okio.Source;

/** A {@link RequestHandler} for loading images from {@code file:///android_asset/} URIs. */
class AssetRequestHandler extends RequestHandler {
  /** Length of the {@code file:///android_asset/} prefix. */
  private static final int PREFIX_LENGTH = 22;

  private final Context context;
  private AssetManager assetManager;
  final private Object lock = new Object();

  AssetRequestHandler(Context context) {
    this.context = context;
  }

  static String getFilePath(Request request) {
    return request.uri.toString().substring(PREFIX_LENGTH);
  }

  @Override
  public boolean canHandleRequest(Request data) {
    Uri uri = data.uri;
    return ("file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0)));
  }

  @Override
  public Result load(Request request, int networkPolicy) throws IOException {
    // The asset manager is fetched on the first load; the second check inside the lock stops two
    // threads from both assigning it.
    if (assetManager == null) {
        synchronized (lock) {
            if (assetManager == null) {
                assetManager = context.getAssets();
            }
        }
    }

    Source source = Okio.source(assetManager.open(getFilePath(request)));
    return new Result(source, Picasso.LoadedFrom.DISK);
  }
}
