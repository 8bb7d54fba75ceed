/*
 * Contract for a tutorial view that takes a variant and reports closing through ICallback.
 */
package vpn.video.downloader.tutorial

interface TutorialView {

    enum class TutorialType {
        VARIANT_1,
        NONE
    }

    fun init(tutorialType: TutorialType, callback: ICallback)

    interface ICallback {
        fun tutorialClosed()
    }
}
