/*
 * Declares two localized strings, cancel and ok, as lazily built extension properties on
 * Res.string, plus a function that registers both in a map supplied by the caller, keyed by name.
 * Each property lists one ResourceItem per locale variant. An item pairs language and optional
 * region qualifiers with a path under the shared MD prefix, then an offset and a size that mark
 * where that string sits inside the locale's strings.commonMain.cvr file. Both properties read the
 * same set of files: in every locale listed, cancel's slice starts at offset 10 and ok's slice
 * starts one byte past the end of cancel's. Neither resource is built until it is first read,
 * either directly or through the collect function.
 */
package daltezo.preference.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix that every path below begins with, so the af entry resolves to MD followed by
 * values-af/strings.commonMain.cvr. The prefix and the values-xx folder names must match where the
 * .cvr files are actually packaged, because a mismatch breaks the lookup for every locale at once.
 * Since it is private, only the two properties in this file use it, and editing it moves every
 * path in both of them together.
 */
private const val MD = "composeResources/daltezo.preference.generated.resources/"

/**
 * Opting in is needed because these resource constructors are marked InternalResourceApi. by lazy
 * delays building the whole item set until the first read. In its default synchronized mode it
 * runs the initializer once, even when several threads read at the same time, and every later read
 * returns that same StringResource instance.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.cancel: StringResource by lazy {
      // The first argument is the resource id, prefixed with its kind. The second is the bare key
      // cancel, which _collectCommonMainString0Resources repeats as its map key, so renaming one
      // without the other makes the map and the resource disagree. Every cancel row reads from
      // byte 10 of its file and only the length changes: 30 bytes for af, 26 for am, 82 for or and
      // 22 for the unqualified fallback. setOf keeps insertion order, so the rows stay in the
      // order written here. The empty-qualifier row at the end is the entry with no language at
      // all.
      StringResource("string:cancel", "cancel", setOf(
        ResourceItem(setOf(LanguageQualifier("af")), "${MD}values-af/strings.commonMain.cvr", 10, 30),
        ResourceItem(setOf(LanguageQualifier("am")), "${MD}values-am/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("ar")), "${MD}values-ar/strings.commonMain.cvr", 10, 30),
        ResourceItem(setOf(LanguageQualifier("as")), "${MD}values-as/strings.commonMain.cvr", 10, 50),
        ResourceItem(setOf(LanguageQualifier("az")), "${MD}values-az/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("be")), "${MD}values-be/strings.commonMain.cvr", 10, 38),
        ResourceItem(setOf(LanguageQualifier("bg")), "${MD}values-bg/strings.commonMain.cvr", 10, 30),
        ResourceItem(setOf(LanguageQualifier("bn")), "${MD}values-bn/strings.commonMain.cvr", 10, 54),
        ResourceItem(setOf(LanguageQualifier("bs")), "${MD}values-bs/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("ca")), "${MD}values-ca/strings.commonMain.cvr", 10, 30),
        ResourceItem(setOf(LanguageQualifier("cs")), "${MD}values-cs/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("da")), "${MD}values-da/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("el")), "${MD}values-el/strings.commonMain.cvr", 10, 34),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("AU")), "${MD}values-en-rAU/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("CA")), "${MD}values-en-rCA/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "${MD}values-en-rGB/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("IN")), "${MD}values-en-rIN/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("XC")), "${MD}values-en-rXC/strings.commonMain.cvr", 10, 434),
        ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("US")), "${MD}values-es-rUS/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("et")), "${MD}values-et/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("eu")), "${MD}values-eu/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("fa")), "${MD}values-fa/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("fi")), "${MD}values-fi/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("fr"), RegionQualifier("CA")), "${MD}values-fr-rCA/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("fr")), "${MD}values-fr/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("gl")), "${MD}values-gl/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("gu")), "${MD}values-gu/strings.commonMain.cvr", 10, 38),
        ResourceItem(setOf(LanguageQualifier("hi")), "${MD}values-hi/strings.commonMain.cvr", 10, 50),
        ResourceItem(setOf(LanguageQualifier("hr")), "${MD}values-hr/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("hu")), "${MD}values-hu/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("hy")), "${MD}values-hy/strings.commonMain.cvr", 10, 38),
        ResourceItem(setOf(LanguageQualifier("in")), "${MD}values-in/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("is")), "${MD}values-is/strings.commonMain.cvr", 10, 30),
        ResourceItem(setOf(LanguageQualifier("it")), "${MD}values-it/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("iw")), "${MD}values-iw/strings.commonMain.cvr", 10, 30),
        ResourceItem(setOf(LanguageQualifier("ja")), "${MD}values-ja/strings.commonMain.cvr", 10, 34),
        ResourceItem(setOf(LanguageQualifier("ka")), "${MD}values-ka/strings.commonMain.cvr", 10, 46),
        ResourceItem(setOf(LanguageQualifier("kk")), "${MD}values-kk/strings.commonMain.cvr", 10, 38),
        ResourceItem(setOf(LanguageQualifier("km")), "${MD}values-km/strings.commonMain.cvr", 10, 46),
        ResourceItem(setOf(LanguageQualifier("kn")), "${MD}values-kn/strings.commonMain.cvr", 10, 50),
        ResourceItem(setOf(LanguageQualifier("ko")), "${MD}values-ko/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("ky")), "${MD}values-ky/strings.commonMain.cvr", 10, 50),
        ResourceItem(setOf(LanguageQualifier("lo")), "${MD}values-lo/strings.commonMain.cvr", 10, 42),
        ResourceItem(setOf(LanguageQualifier("lt")), "${MD}values-lt/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("lv")), "${MD}values-lv/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("mk")), "${MD}values-mk/strings.commonMain.cvr", 10, 30),
        ResourceItem(setOf(LanguageQualifier("ml")), "${MD}values-ml/strings.commonMain.cvr", 10, 54),
        ResourceItem(setOf(LanguageQualifier("mn")), "${MD}values-mn/strings.commonMain.cvr", 10, 30),
        ResourceItem(setOf(LanguageQualifier("mr")), "${MD}values-mr/strings.commonMain.cvr", 10, 46),
        ResourceItem(setOf(LanguageQualifier("ms")), "${MD}values-ms/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("my")), "${MD}values-my/strings.commonMain.cvr", 10, 50),
        ResourceItem(setOf(LanguageQualifier("nb")), "${MD}values-nb/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("ne")), "${MD}values-ne/strings.commonMain.cvr", 10, 70),
        ResourceItem(setOf(LanguageQualifier("nl")), "${MD}values-nl/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("or")), "${MD}values-or/strings.commonMain.cvr", 10, 82),
        ResourceItem(setOf(LanguageQualifier("pa")), "${MD}values-pa/strings.commonMain.cvr", 10, 42),
        ResourceItem(setOf(LanguageQualifier("pl")), "${MD}values-pl/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("pt"), RegionQualifier("BR")), "${MD}values-pt-rBR/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("pt"), RegionQualifier("PT")), "${MD}values-pt-rPT/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("pt")), "${MD}values-pt/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("ro")), "${MD}values-ro/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 10, 30),
        ResourceItem(setOf(LanguageQualifier("si")), "${MD}values-si/strings.commonMain.cvr", 10, 62),
        ResourceItem(setOf(LanguageQualifier("sk")), "${MD}values-sk/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("sl")), "${MD}values-sl/strings.commonMain.cvr", 10, 26),
        ResourceItem(setOf(LanguageQualifier("sq")), "${MD}values-sq/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("sr")), "${MD}values-sr/strings.commonMain.cvr", 10, 30),
        ResourceItem(setOf(LanguageQualifier("sv")), "${MD}values-sv/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("sw")), "${MD}values-sw/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("ta")), "${MD}values-ta/strings.commonMain.cvr", 10, 50),
        ResourceItem(setOf(LanguageQualifier("te")), "${MD}values-te/strings.commonMain.cvr", 10, 54),
        ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings.commonMain.cvr", 10, 38),
        ResourceItem(setOf(LanguageQualifier("tl")), "${MD}values-tl/strings.commonMain.cvr", 10, 30),
        ResourceItem(setOf(LanguageQualifier("tr")), "${MD}values-tr/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("uk")), "${MD}values-uk/strings.commonMain.cvr", 10, 38),
        ResourceItem(setOf(LanguageQualifier("ur")), "${MD}values-ur/strings.commonMain.cvr", 10, 42),
        ResourceItem(setOf(LanguageQualifier("uz")), "${MD}values-uz/strings.commonMain.cvr", 10, 30),
        ResourceItem(setOf(LanguageQualifier("vi")), "${MD}values-vi/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("HK")), "${MD}values-zh-rHK/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "${MD}values-zh-rTW/strings.commonMain.cvr", 10, 22),
        ResourceItem(setOf(LanguageQualifier("zu")), "${MD}values-zu/strings.commonMain.cvr", 10, 26),
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 10, 22),
    ))
}

/**
 * Built separately from cancel. Reading ok runs only this initializer and leaves cancel unbuilt,
 * even though both point into the same files. The opt-in is required here for the same reason as
 * above.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.ok: StringResource by lazy {
      // Each ok offset is derived from the cancel row for the same file: cancel's offset plus its
      // size plus one. For example, af gives 10 + 30 + 1 = 41, ne gives 10 + 70 + 1 = 81 and the
      // unqualified row gives 10 + 22 + 1 = 33. If a cancel translation changes length, that
      // cancel size and this offset must change together, or ok reads the wrong bytes. The en-rXC
      // rows are much longer than the rest (434 and 422 bytes), which is why its ok offset is 445.
      // Region rows such as pt-rBR and pt-rPT sit beside a language-only pt row. en has only
      // region rows, so an English locale with some other region finds no en row here and is left
      // with the empty-qualifier row.
      StringResource("string:ok", "ok", setOf(
        ResourceItem(setOf(LanguageQualifier("af")), "${MD}values-af/strings.commonMain.cvr", 41, 14),
        ResourceItem(setOf(LanguageQualifier("am")), "${MD}values-am/strings.commonMain.cvr", 37, 18),
        ResourceItem(setOf(LanguageQualifier("ar")), "${MD}values-ar/strings.commonMain.cvr", 41, 26),
        ResourceItem(setOf(LanguageQualifier("as")), "${MD}values-as/strings.commonMain.cvr", 61, 38),
        ResourceItem(setOf(LanguageQualifier("az")), "${MD}values-az/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("be")), "${MD}values-be/strings.commonMain.cvr", 49, 18),
        ResourceItem(setOf(LanguageQualifier("bg")), "${MD}values-bg/strings.commonMain.cvr", 41, 14),
        ResourceItem(setOf(LanguageQualifier("bn")), "${MD}values-bn/strings.commonMain.cvr", 65, 38),
        ResourceItem(setOf(LanguageQualifier("bs")), "${MD}values-bs/strings.commonMain.cvr", 37, 18),
        ResourceItem(setOf(LanguageQualifier("ca")), "${MD}values-ca/strings.commonMain.cvr", 41, 22),
        ResourceItem(setOf(LanguageQualifier("cs")), "${MD}values-cs/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("da")), "${MD}values-da/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("el")), "${MD}values-el/strings.commonMain.cvr", 45, 14),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("AU")), "${MD}values-en-rAU/strings.commonMain.cvr", 33, 14),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("CA")), "${MD}values-en-rCA/strings.commonMain.cvr", 33, 14),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("GB")), "${MD}values-en-rGB/strings.commonMain.cvr", 33, 14),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("IN")), "${MD}values-en-rIN/strings.commonMain.cvr", 33, 14),
        ResourceItem(setOf(LanguageQualifier("en"), RegionQualifier("XC")), "${MD}values-en-rXC/strings.commonMain.cvr", 445, 422),
        ResourceItem(setOf(LanguageQualifier("es"), RegionQualifier("US")), "${MD}values-es-rUS/strings.commonMain.cvr", 37, 22),
        ResourceItem(setOf(LanguageQualifier("es")), "${MD}values-es/strings.commonMain.cvr", 37, 22),
        ResourceItem(setOf(LanguageQualifier("et")), "${MD}values-et/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("eu")), "${MD}values-eu/strings.commonMain.cvr", 33, 18),
        ResourceItem(setOf(LanguageQualifier("fa")), "${MD}values-fa/strings.commonMain.cvr", 33, 26),
        ResourceItem(setOf(LanguageQualifier("fi")), "${MD}values-fi/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("fr"), RegionQualifier("CA")), "${MD}values-fr-rCA/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("fr")), "${MD}values-fr/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("gl")), "${MD}values-gl/strings.commonMain.cvr", 37, 22),
        ResourceItem(setOf(LanguageQualifier("gu")), "${MD}values-gu/strings.commonMain.cvr", 49, 22),
        ResourceItem(setOf(LanguageQualifier("hi")), "${MD}values-hi/strings.commonMain.cvr", 61, 34),
        ResourceItem(setOf(LanguageQualifier("hr")), "${MD}values-hr/strings.commonMain.cvr", 37, 18),
        ResourceItem(setOf(LanguageQualifier("hu")), "${MD}values-hu/strings.commonMain.cvr", 33, 14),
        ResourceItem(setOf(LanguageQualifier("hy")), "${MD}values-hy/strings.commonMain.cvr", 49, 18),
        ResourceItem(setOf(LanguageQualifier("in")), "${MD}values-in/strings.commonMain.cvr", 33, 14),
        ResourceItem(setOf(LanguageQualifier("is")), "${MD}values-is/strings.commonMain.cvr", 41, 22),
        ResourceItem(setOf(LanguageQualifier("it")), "${MD}values-it/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("iw")), "${MD}values-iw/strings.commonMain.cvr", 41, 26),
        ResourceItem(setOf(LanguageQualifier("ja")), "${MD}values-ja/strings.commonMain.cvr", 45, 14),
        ResourceItem(setOf(LanguageQualifier("ka")), "${MD}values-ka/strings.commonMain.cvr", 57, 14),
        ResourceItem(setOf(LanguageQualifier("kk")), "${MD}values-kk/strings.commonMain.cvr", 49, 30),
        ResourceItem(setOf(LanguageQualifier("km")), "${MD}values-km/strings.commonMain.cvr", 57, 46),
        ResourceItem(setOf(LanguageQualifier("kn")), "${MD}values-kn/strings.commonMain.cvr", 61, 22),
        ResourceItem(setOf(LanguageQualifier("ko")), "${MD}values-ko/strings.commonMain.cvr", 33, 18),
        ResourceItem(setOf(LanguageQualifier("ky")), "${MD}values-ky/strings.commonMain.cvr", 61, 26),
        ResourceItem(setOf(LanguageQualifier("lo")), "${MD}values-lo/strings.commonMain.cvr", 53, 34),
        ResourceItem(setOf(LanguageQualifier("lt")), "${MD}values-lt/strings.commonMain.cvr", 37, 18),
        ResourceItem(setOf(LanguageQualifier("lv")), "${MD}values-lv/strings.commonMain.cvr", 33, 18),
        ResourceItem(setOf(LanguageQualifier("mk")), "${MD}values-mk/strings.commonMain.cvr", 41, 26),
        ResourceItem(setOf(LanguageQualifier("ml")), "${MD}values-ml/strings.commonMain.cvr", 65, 22),
        ResourceItem(setOf(LanguageQualifier("mn")), "${MD}values-mn/strings.commonMain.cvr", 41, 18),
        ResourceItem(setOf(LanguageQualifier("mr")), "${MD}values-mr/strings.commonMain.cvr", 57, 38),
        ResourceItem(setOf(LanguageQualifier("ms")), "${MD}values-ms/strings.commonMain.cvr", 33, 14),
        ResourceItem(setOf(LanguageQualifier("my")), "${MD}values-my/strings.commonMain.cvr", 61, 14),
        ResourceItem(setOf(LanguageQualifier("nb")), "${MD}values-nb/strings.commonMain.cvr", 33, 14),
        ResourceItem(setOf(LanguageQualifier("ne")), "${MD}values-ne/strings.commonMain.cvr", 81, 30),
        ResourceItem(setOf(LanguageQualifier("nl")), "${MD}values-nl/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("or")), "${MD}values-or/strings.commonMain.cvr", 93, 46),
        ResourceItem(setOf(LanguageQualifier("pa")), "${MD}values-pa/strings.commonMain.cvr", 53, 34),
        ResourceItem(setOf(LanguageQualifier("pl")), "${MD}values-pl/strings.commonMain.cvr", 33, 14),
        ResourceItem(setOf(LanguageQualifier("pt"), RegionQualifier("BR")), "${MD}values-pt-rBR/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("pt"), RegionQualifier("PT")), "${MD}values-pt-rPT/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("pt")), "${MD}values-pt/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("ro")), "${MD}values-ro/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("ru")), "${MD}values-ru/strings.commonMain.cvr", 41, 18),
        ResourceItem(setOf(LanguageQualifier("si")), "${MD}values-si/strings.commonMain.cvr", 73, 22),
        ResourceItem(setOf(LanguageQualifier("sk")), "${MD}values-sk/strings.commonMain.cvr", 37, 14),
        ResourceItem(setOf(LanguageQualifier("sl")), "${MD}values-sl/strings.commonMain.cvr", 37, 18),
        ResourceItem(setOf(LanguageQualifier("sq")), "${MD}values-sq/strings.commonMain.cvr", 33, 26),
        ResourceItem(setOf(LanguageQualifier("sr")), "${MD}values-sr/strings.commonMain.cvr", 41, 30),
        ResourceItem(setOf(LanguageQualifier("sv")), "${MD}values-sv/strings.commonMain.cvr", 33, 14),
        ResourceItem(setOf(LanguageQualifier("sw")), "${MD}values-sw/strings.commonMain.cvr", 33, 18),
        ResourceItem(setOf(LanguageQualifier("ta")), "${MD}values-ta/strings.commonMain.cvr", 61, 22),
        ResourceItem(setOf(LanguageQualifier("te")), "${MD}values-te/strings.commonMain.cvr", 65, 22),
        ResourceItem(setOf(LanguageQualifier("th")), "${MD}values-th/strings.commonMain.cvr", 49, 26),
        ResourceItem(setOf(LanguageQualifier("tl")), "${MD}values-tl/strings.commonMain.cvr", 41, 14),
        ResourceItem(setOf(LanguageQualifier("tr")), "${MD}values-tr/strings.commonMain.cvr", 33, 18),
        ResourceItem(setOf(LanguageQualifier("uk")), "${MD}values-uk/strings.commonMain.cvr", 49, 14),
        ResourceItem(setOf(LanguageQualifier("ur")), "${MD}values-ur/strings.commonMain.cvr", 53, 30),
        ResourceItem(setOf(LanguageQualifier("uz")), "${MD}values-uz/strings.commonMain.cvr", 41, 14),
        ResourceItem(setOf(LanguageQualifier("vi")), "${MD}values-vi/strings.commonMain.cvr", 33, 14),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("CN")), "${MD}values-zh-rCN/strings.commonMain.cvr", 33, 18),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("HK")), "${MD}values-zh-rHK/strings.commonMain.cvr", 33, 18),
        ResourceItem(setOf(LanguageQualifier("zh"), RegionQualifier("TW")), "${MD}values-zh-rTW/strings.commonMain.cvr", 33, 18),
        ResourceItem(setOf(LanguageQualifier("zu")), "${MD}values-zu/strings.commonMain.cvr", 37, 22),
        ResourceItem(emptySet(), "${MD}values/strings.commonMain.cvr", 33, 14),
    ))
}

/**
 * Marked with InternalResourceApi rather than opting in, so the requirement passes on and every
 * caller must opt in itself. The function only adds entries and never clears the map. Entries
 * under other keys therefore survive, and calling it a second time simply writes the same two keys
 * again with the same instances.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // Reading Res.string.cancel here runs its lazy initializer. Calling this function therefore
  // builds both resources, even if nothing else has used them yet. put replaces any value already
  // stored under cancel, and the previous value it returns is discarded.
  map.put("cancel", Res.string.cancel)
  // The key ok is written here separately from the key inside the ok resource, so the map and the
  // resource agree only because both literals match. Changing either one alone leaves this entry
  // under a name the resource itself no longer carries.
  map.put("ok", Res.string.ok)
}
