/*
 * Contract for a provider that returns JavaScript source as a String.
 */
package vpn.video.downloader.js

interface TextReflow {
    fun provideJs(): String
}
