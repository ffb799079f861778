/*
 * Function object that reads a lesson entity's nullable unit, the primary sort key.
 */
package lesson

import com.solvedor.android.data.model.LessonItems

object LessonItemsUnitSelector : Function1<LessonItems, Int?> by LessonItems::unit
