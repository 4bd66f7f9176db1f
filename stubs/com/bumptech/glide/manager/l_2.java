// Stand-in for the image loader's manager interface l: a marker the app's factory implements.
package com.bumptech.glide.manager;

public interface l_2 {
}
