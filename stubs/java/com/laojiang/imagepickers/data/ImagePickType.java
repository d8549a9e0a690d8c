// Stand-in for laojiang ImagePickers' ImagePickType (the library is not served here): pick one item
// or several.
package com.laojiang.imagepickers.data;

public enum ImagePickType {
    SINGLE, MUTIL
}
