package com.brataza.user.popup;

/**
 * Filename:    com.brataza.user.popup.PlaceholderHolder.java
 */
class PlaceholderHolder {


}
