/*
 * Holds the fixed pieces of the intake screen's UI as composable lambdas in one object: two icons,
 * dialog titles, button labels and a deletion message. Each value is built once, when the object
 * is first accessed, and is then shared by every caller. Every value follows the same path. The
 * composer and an Int of change flags come in, and shouldExecute uses those flags to decide
 * whether the body runs. The body then either emits a single VectorIcon or Text, or calls
 * skipToGroupEnd to keep the earlier output. Trace events bracket the body only while a trace is
 * in progress.
 */
package ru.cyvolor.homemedkit.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import ru.cyvolor.homemedkit.ui.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.cyvolor.homemedkit.R
import ru.cyvolor.homemedkit.ui.elements.VectorIcon

/**
 * Every member is a val whose lambda captures nothing from outside, so one instance can stand for
 * the same content on every composition instead of a new lambda being built each time.
 */
internal object ComposableSingletons_IntakesScreenKt {
  /**
   * Takes no receiver, so it fits a slot typed as a plain composable with no scope. The key given
   * to composableLambdaInstance is the same number later passed to traceEventStart.
   */
  internal val dateRangeIcon: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1678847067, false) { `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    // Records a location string with the composer for tooling. It does not change what is drawn.
    sourceInformation(`$composer`, "C160@7521L40:IntakesScreen.kt#ft2j93")
    // For receiver-less lambdas the mask keeps bits 0 and 1. With dirty equal to 0b0010 the masked
    // value is 0b0010, the test is false and the composer may skip. With 0b0011 the masked value
    // is 0b0011, the test is true and the body runs. The lowest bit is passed on separately as the
    // flags argument.
    if (`$composer`.shouldExecute(`$dirty` and 0b0011 != 0b0010, `$dirty` and 1)) {
      // The start event is emitted only while tracing is active, so normal runs pay just for this
      // check.
      if (isTraceInProgress()) {
        traceEventStart(-1678847067, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$-1678847067.<anonymous> (IntakesScreen.kt:160)")
      }

      // Only the drawable id is set, so size, tint and description come from VectorIcon's own
      // defaults.
      VectorIcon(drawableId = R.drawable.vector_date_range,)

      // Checked again rather than remembered from the start, so an end event is written only when
      // tracing is active at this point.
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // When the body does not run, the composer jumps over this group and keeps the icon it
      // emitted last time, so nothing is removed from the screen.
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Same structure as dateRangeIcon, only with another drawable and its own key; the key must stay
   * different from every other key in this object.
   */
  internal val addIcon: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-413551511, false) { `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C170@7929L33:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b0011 != 0b0010, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-413551511, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$-413551511.<anonymous> (IntakesScreen.kt:170)")
      }

      // Emits the add drawable with VectorIcon's default settings.
      VectorIcon(drawableId = R.drawable.vector_add,)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Takes a RowScope receiver named for TextButton content, but the body never uses it.
   */
  internal val goToButton: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1984898791, false) { `$this$TextButton`: RowScope, `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C359@14674L35,359@14669L41:IntakesScreen.kt#ft2j93")
    // With a receiver, the mask keeps bits 0 and 4 instead of 0 and 1. For example, dirty equal to
    // 0b10000 masks to 0b10000, the test is false and the body may be skipped. Dirty equal to
    // 0b10001 masks to itself, so the body runs.
    if (`$composer`.shouldExecute(`$dirty` and 0b10001 != 0b10000, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(1984898791, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$1984898791.<anonymous> (IntakesScreen.kt:359)")
      }
      // The string is looked up during composition, so the label follows the resources current at
      // that moment rather than those present when the object was created.
      Text(
          text = stringResource(R.string.text_go_to),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Cancel label for the same dialog as goToButton; it differs from it only in the string resource
   * and the key.
   */
  internal val goToCancelButton: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1634908379, false) { `$this$TextButton`: RowScope, `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C354@14408L36,354@14403L42:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b10001 != 0b10000, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1634908379, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$-1634908379.<anonymous> (IntakesScreen.kt:354)")
      }
      Text(
          text = stringResource(R.string.text_cancel),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Confirm label for the edit flow; it renders the same resource as deleteConfirmButton but is a
   * separate instance with its own key.
   */
  internal val editConfirmButton: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(166504028, false) { `$this$TextButton`: RowScope, `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C383@15319L37,383@15314L43:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b10001 != 0b10000, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(166504028, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$166504028.<anonymous> (IntakesScreen.kt:383)")
      }
      Text(
          text = stringResource(R.string.text_confirm),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Cancel label for the edit flow. The same cancel resource is also rendered by four other
   * members of this object.
   */
  internal val editCancelButton: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(2097629662, false) { `$this$TextButton`: RowScope, `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C378@15138L36,378@15133L42:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b10001 != 0b10000, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(2097629662, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$2097629662.<anonymous> (IntakesScreen.kt:378)")
      }
      Text(
          text = stringResource(R.string.text_cancel),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Receiver-less title, so it uses the 0b0011 mask like the icons rather than the RowScope mask.
   */
  internal val editTitle: Function2<Composer, Int, Unit> =
      composableLambdaInstance(931606307, false) { `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C376@15014L34,376@15009L40:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b0011 != 0b0010, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(931606307, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$931606307.<anonymous> (IntakesScreen.kt:376)")
      }
      Text(
          text = stringResource(R.string.text_edit),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Save label for the add flow. The same save resource is also rendered by `lambda$-2060994022`
   * and `lambda$-2138163407`.
   */
  internal val addSaveButton: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1603197394, false) { `$this$TextButton`: RowScope, `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C487@19050L34,487@19045L40:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b10001 != 0b10000, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1603197394, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$-1603197394.<anonymous> (IntakesScreen.kt:487)")
      }
      Text(
          text = stringResource(R.string.text_save),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Cancel label for the add flow, structured the same as the other cancel buttons.
   */
  internal val addCancelButton: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1264909844, false) { `$this$TextButton`: RowScope, `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C482@18773L36,482@18768L42:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b10001 != 0b10000, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1264909844, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$-1264909844.<anonymous> (IntakesScreen.kt:482)")
      }
      Text(
          text = stringResource(R.string.text_cancel),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Unlike editTitle, this title also carries a width modifier.
   */
  internal val addTitle: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1335732935, false) { `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C492@19172L33,491@19143L129:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b0011 != 0b0010, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(1335732935, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$1335732935.<anonymous> (IntakesScreen.kt:491)")
      }
      // Fixing the width to OutlinedTextFieldDefaults.MinWidth makes the title as wide as the
      // minimum width of an outlined text field, whatever the length of the translated text.
      Text(
          text = stringResource(R.string.text_add), modifier = Modifier.Companion.width(OutlinedTextFieldDefaults.MinWidth),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Renders the save resource with the RowScope mask, the same way addSaveButton does.
   */
  internal val `lambda$-2060994022`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-2060994022, false) { `$this$TextButton`: RowScope, `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C584@23177L34,584@23172L40:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b10001 != 0b10000, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-2060994022, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$-2060994022.<anonymous> (IntakesScreen.kt:584)")
      }
      Text(
          text = stringResource(R.string.text_save),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Renders the cancel resource; the body matches addCancelButton except for the key.
   */
  internal val `lambda$-657124836`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-657124836, false) { `$this$TextButton`: RowScope, `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C579@23009L36,579@23004L42:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b10001 != 0b10000, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-657124836, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$-657124836.<anonymous> (IntakesScreen.kt:579)")
      }
      Text(
          text = stringResource(R.string.text_cancel),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Another save label; it is kept as its own value with its own key and trace entry.
   */
  internal val `lambda$-2138163407`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-2138163407, false) { `$this$TextButton`: RowScope, `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C669@25852L34,669@25847L40:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b10001 != 0b10000, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-2138163407, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$-2138163407.<anonymous> (IntakesScreen.kt:669)")
      }
      Text(
          text = stringResource(R.string.text_save),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Cancel label paired with `lambda$-2138163407`, with the same skip and trace handling as the
   * other buttons.
   */
  internal val `lambda$-1774696909`: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(-1774696909, false) { `$this$TextButton`: RowScope, `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C679@26306L36,679@26301L42:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b10001 != 0b10000, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-1774696909, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$-1774696909.<anonymous> (IntakesScreen.kt:679)")
      }
      Text(
          text = stringResource(R.string.text_cancel),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Receiver-less, like addTitle, and it applies the same width rule, but with the edit resource.
   */
  internal val `lambda$-806971336`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-806971336, false) { `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C663@25656L34,662@25627L130:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b0011 != 0b0010, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(-806971336, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$-806971336.<anonymous> (IntakesScreen.kt:662)")
      }
      // The fixed minimum text-field width keeps this title the same width as the one in addTitle.
      Text(
          text = stringResource(R.string.text_edit), modifier = Modifier.Companion.width(OutlinedTextFieldDefaults.MinWidth),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Confirm label for the deletion dialog; it renders the same resource as editConfirmButton.
   */
  internal val deleteConfirmButton: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1842501967, false) { `$this$TextButton`: RowScope, `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C744@29190L37,744@29185L43:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b10001 != 0b10000, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(1842501967, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$1842501967.<anonymous> (IntakesScreen.kt:744)")
      }
      Text(
          text = stringResource(R.string.text_confirm),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Cancel label for the deletion dialog.
   */
  internal val deleteCancelButton: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(1257730317, false) { `$this$TextButton`: RowScope, `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C743@29097L36,743@29092L42:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b10001 != 0b10000, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(1257730317, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$1257730317.<anonymous> (IntakesScreen.kt:743)")
      }
      Text(
          text = stringResource(R.string.text_cancel),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * Title for the deletion dialog; it uses the attention resource rather than a delete-specific
   * one.
   */
  internal val deleteTitle: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1273311208, false) { `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C745@29253L39,745@29248L45:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b0011 != 0b0010, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(1273311208, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$1273311208.<anonymous> (IntakesScreen.kt:745)")
      }
      Text(
          text = stringResource(R.string.text_attention),)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }

  /**
   * The only member that sets a text style, so its message does not use the default style that
   * Text applies to the titles and labels.
   */
  internal val deleteText: Function2<Composer, Int, Unit> =
      composableLambdaInstance(980925383, false) { `$composer`: Composer, _: Int ->
    var `$dirty` = `$changed`
    sourceInformation(`$composer`, "C748@29343L50,749@29429L10,747@29318L141:IntakesScreen.kt#ft2j93")
    if (`$composer`.shouldExecute(`$dirty` and 0b0011 != 0b0010, `$dirty` and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(980925383, `$dirty`, -1,
            "ru.cyvolor.homemedkit.ui.screens.ComposableSingletons\$IntakesScreenKt.lambda\$980925383.<anonymous> (IntakesScreen.kt:747)")
      }
      // MaterialTheme.typography is read inside the body, so the style comes from whichever theme
      // encloses the call site.
      Text(
          text = stringResource(R.string.text_confirm_deletion_int),
          style = MaterialTheme.typography.bodyLarge,)

      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
