/*
 * Holds a video's cover address; it is Serializable, so it can be put into an Intent or Bundle.
 */
package com.alvaza.app.bean

import java.io.Serializable

data class VideoBean(val coverUrl: String?) : Serializable
