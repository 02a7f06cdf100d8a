package ads.banner

/** Process-wide remote config values; a switch that no one has set reads false. */
class RemoteConfigHolder {
    val config = Config()

    class Config {
        private val values = mutableMapOf<String, Boolean>()

        fun getBoolean(key: String): Boolean = values[key] ?: false

        operator fun set(key: String, value: Boolean) {
            values[key] = value
        }
    }

    companion object {
        val instance = RemoteConfigHolder()
    }
}
