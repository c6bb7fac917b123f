// Stand-in for react-native-image-picker: builds the answers sent to JS; only made here.
package com.imagepicker;

public class ResponseHelper {
}
