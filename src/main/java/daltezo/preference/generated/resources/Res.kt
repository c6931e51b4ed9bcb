package daltezo.preference.generated.resources

// Holder of the preference component's generated resources (the string table extends Res.string)
internal object Res {
    /**
     * An object, not a class, so Res.string needs no instance.
     */
    object string
}
