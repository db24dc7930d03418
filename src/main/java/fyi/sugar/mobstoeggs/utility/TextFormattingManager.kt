package fyi.sugar.mobstoeggs.utility

object TextFormattingManager {
    /**
     * Turns `&` colour and format codes into the section-sign codes the game shows, e.g. "&bCapsule"
     * becomes "§bCapsule". An `&` before any other character stays as it is.
     */
    fun color(text: String): String {
        return text.replace(Regex("&([0-9a-fk-orA-FK-OR])"), "§$1")
    }
}
