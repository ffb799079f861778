/*
 * Function object that reads a lesson entity's nullable order, the secondary sort key.
 */
package lesson

import com.solvedor.android.data.model.LessonItems

object LessonItemsOrderSelector : Function1<LessonItems, Int?> by LessonItems::order
