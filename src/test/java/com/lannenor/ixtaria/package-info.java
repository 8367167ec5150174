/**
 * The application is made when a test starts the host (Host.start), as a phone makes it when the
 * app's process starts, not before.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
package com.lannenor.ixtaria;

import org.robolectric.annotation.experimental.LazyApplication;
