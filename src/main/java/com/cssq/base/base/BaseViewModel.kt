/*
 * Shared ViewModel parent that the base screens require as their VM type argument.
 */
package com.cssq.base.base

import androidx.lifecycle.ViewModel

open class BaseViewModel<T> : ViewModel()
