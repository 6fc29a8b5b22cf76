package model.form

/**
 * The values a user has entered in the fields of a form, with the grid they are shown in.
 */
data class UserInputState(val items: Items = Items()) {

    data class Items(
        val total: Int = 0,
        val columns: Int = 1,
        val rows: Int = 1,
        val entries: List<FieldEntry> = emptyList(),
    ) {
        fun update(total: Int, columns: Int, rows: Int, entries: List<FieldEntry>): Items =
            Items(total, columns, rows, entries)
    }

    class Builder {
        private var items = Items()

        fun updateItems(update: (Items) -> Items) = apply { items = update(items) }

        fun build(): UserInputState = UserInputState(items)
    }
}
