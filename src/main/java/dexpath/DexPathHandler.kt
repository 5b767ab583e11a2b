package dexpath

import com.google.android.play.core.assetpacks.k2_2
import splitcompat.DexVerifier

/**
 * Handler passed along when split dex files are installed into the class loader: it checks that
 * a split's dex file can be used as it is, the same check as the asset-pack installer's.
 */
class DexPathHandler : DexVerifier by k2_2()
