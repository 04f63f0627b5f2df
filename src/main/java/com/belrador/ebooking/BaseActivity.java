/*
 * Declares an empty abstract Activity subclass, so extending it adds nothing beyond Activity.
 */
package com.belrador.ebooking;

import android.app.Activity;

public abstract class BaseActivity extends Activity
{
}
