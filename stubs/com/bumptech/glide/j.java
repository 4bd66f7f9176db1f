// Stand-in for the image library's class j (its request manager); only the type is used here.
package com.bumptech.glide;

public class j {
}
