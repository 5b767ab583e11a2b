/*
 * Holds the fixed, in-memory catalogue of six topic types, each with an icon, a text resource, an
 * address string and a list of sub-types. The list is built once, when the object is first
 * touched. TopicsInitAction and TopicsManager then change these same instances in place: they copy
 * stored selection flags and use times onto them, reorder each type's sub-types, and sort the
 * types into TopicsManager.sortedTypes. Declaration order matters, because the automatic default
 * selection takes the first three entries.
 */
package app.topics

import selnevia.instagram.video.downloader.photo.ig.R
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsSubType
import selnevia.instagram.video.downloader.photo.ui.topics.data.TopicsType

object TopicsCatalog {

    /**
     * The element order of this mutable list is the catalogue order. TopicsInitAction replaces
     * each element's subTypeList with a reordered copy, so after a refresh the sub-type order no
     * longer matches what is written below.
     */
    val topicTypes = arrayListOf(
        TopicsType("Movies").apply {
            address = "10155994923880727"
            // Types carry both an icon (resId) and a label (textId), while the sub-types below set
            // only textId.
            resId = R.drawable.topics_type_movies
            textId = R.string.text_movies
            // Movies is the first entry, so it is one of the three types chosen automatically on
            // the third counted launch when the user has picked nothing.
            subTypeList = arrayListOf(
                TopicsSubType("Bollywood Movies").apply {
                    // Each sub-type is configured with apply on a new instance, so every entry is
                    // a distinct object even where names or addresses repeat elsewhere.
                    address = "785644171535705"
                    textId = R.string.text_bollywood_movies
                },
                TopicsSubType("Movie Celebrities").apply { address = "300306850568590"; textId = R.string.text_movie_celebrities },
                TopicsSubType("Romance Movies").apply { address = "571266743272301"; textId = R.string.text_romance_movies },
                TopicsSubType("Comedy").apply { address = "445805859213236"; textId = R.string.text_comedy },
                TopicsSubType("Fantasy Movies").apply { address = "1845816638816306"; textId = R.string.text_fantasy_movies },
                TopicsSubType("United States").apply { address = "2411497869088676"; textId = R.string.text_united_states },
                TopicsSubType("Anime").apply { address = "1132100650151702"; textId = R.string.text_anime },
                TopicsSubType("Cartoons").apply { address = "1630221763898806"; textId = R.string.text_cartoons },
            )
        },
        TopicsType("Quotes").apply {
            // Quotes uses the same address string as Movies, and its only sub-type uses it again,
            // along with the type's own text resource.
            address = "10155994923880727"
            resId = R.drawable.topics_type_quotes
            textId = R.string.text_quotes
            // A single-element list still goes through the sub-type sort and shuffle in
            // TopicsInitAction, where it stays as it is.
            subTypeList = arrayListOf(
                TopicsSubType("Quotes").apply {
                    address = "10155994923880727"
                    textId = R.string.text_quotes
                }
            )
        },
        TopicsType("Music").apply {
            // Music is third in declaration order, the last of the automatic default picks
            // (Movies, Quotes, Music).
            address = "10155994924430727"
            resId = R.drawable.topics_type_music
            textId = R.string.text_music
            subTypeList = arrayListOf(
                TopicsSubType("Pop Music").apply { address = "1104457256235585"; textId = R.string.text_pop_music },
                TopicsSubType("Rock Music").apply { address = "1781861538554814"; textId = R.string.text_rock_music },
                TopicsSubType("K-Pop").apply { address = "206741089697034"; textId = R.string.text_k_pop },
                TopicsSubType("DJ").apply { address = "279398652740716"; textId = R.string.text_dj },
                TopicsSubType("Electronic Dance Music").apply { address = "1581846665389736"; textId = R.string.text_electronic_dance_music },
                TopicsSubType("Hip Hop and Rap Music").apply { address = "943656532390416"; textId = R.string.text_hip_hop_and_rap_music },
                TopicsSubType("Country Music").apply { address = "1004784969545988"; textId = R.string.text_country_music },
            )
        },
        TopicsType("Games").apply {
            // Games and the types after it are never in the automatic default set; their position
            // comes only from a stored selection, a use time or the shuffle.
            address = "10156104417160727"
            resId = R.drawable.topics_type_games
            textId = R.string.text_games
            subTypeList = arrayListOf(
                TopicsSubType("Video Games").apply { address = "591182567883601"; textId = R.string.text_video_games },
                TopicsSubType("Betting Games").apply { address = "461625354020414"; textId = R.string.text_betting_games },
                TopicsSubType("Toys").apply { address = "1263953046970624"; textId = R.string.text_toys }
            )
        },
        TopicsType("Fashion").apply {
            address = "10156104410190727"
            resId = R.drawable.topics_type_fashion
            textId = R.string.text_fashion
            subTypeList = arrayListOf(
                TopicsSubType("Casual Fashion").apply { address = "1856624524418340"; textId = R.string.text_casual_fashion },
                TopicsSubType("Street Fashion").apply { address = "373222982867065"; textId = R.string.text_street_fashion },
                TopicsSubType("Fashion Design").apply { address = "1028461920940268"; textId = R.string.text_fashion_design },
                TopicsSubType("Gothic Style").apply { address = "164724284439267"; textId = R.string.text_gothic_style },
                TopicsSubType("Sneakers").apply { address = "736933136419726"; textId = R.string.text_sneakers },
                TopicsSubType("Hairstyles").apply { address = "543960606037894"; textId = R.string.text_hairstyles },
                TopicsSubType("Crystal Nails").apply { address = "500507041185835"; textId = R.string.text_crystal_nails },
                TopicsSubType("Tattoos").apply { address = "824690594825522"; textId = R.string.text_tattoos },
            )
        },
        TopicsType("Sports").apply {
            address = "10155868806390727"
            resId = R.drawable.topics_type_sports
            textId = R.string.text_sports
            // Sneakers appears here and under Fashion as two separate objects with the same
            // address and text, and each copy is matched against the stored sub-type rows by its
            // own id.
            subTypeList = arrayListOf(
                TopicsSubType("Basketball").apply { address = "774124322771530"; textId = R.string.text_basketball },
                TopicsSubType("Mixed Martial Arts").apply { address = "355025568029436"; textId = R.string.text_mixed_martial_arts },
                TopicsSubType("Baseball").apply { address = "1553023938108008"; textId = R.string.text_baseball },
                TopicsSubType("American Football").apply { address = "1851506051540253"; textId = R.string.text_american_football },
                TopicsSubType("Sneakers").apply { address = "736933136419726"; textId = R.string.text_sneakers },
                TopicsSubType("Wrestling").apply { address = "369720326807310"; textId = R.string.text_wrestling },
                TopicsSubType("Skateboarding").apply { address = "1384110898583278"; textId = R.string.text_skateboarding },
                TopicsSubType("Soccer").apply { address = "599270816875168"; textId = R.string.text_soccer },
            )
        },
    )
}
