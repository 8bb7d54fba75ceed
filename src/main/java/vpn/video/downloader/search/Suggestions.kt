/*
 * Lists the search suggestion providers, each tied to a stored integer index.
 */
package vpn.video.downloader.search

enum class Suggestions(val index: Int) {
    NONE(0),
    GOOGLE(1),
    DUCK(2),
    BAIDU(3),
    NAVER(4);

    companion object {
        /**
         * Maps an index back to its constant, and unknown values fall back to GOOGLE: from(7)
         * gives GOOGLE, while from(0) gives NONE.
         */
        fun from(index: Int): Suggestions {
            return when (index) {
                NONE.index -> NONE
                GOOGLE.index -> GOOGLE
                DUCK.index -> DUCK
                BAIDU.index -> BAIDU
                NAVER.index -> NAVER
                else -> GOOGLE
            }
        }
    }
}
