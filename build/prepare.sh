#!/usr/bin/env bash
# Build step run by Maven (generate-sources), after the initialize phase unpacked each AAR into target/aar/:
#  1. copies src/main/java to target/src, less the files and folders named in build/left-out.txt;
#  2. compiles the app's res with the libraries' res by Debian's aapt into target/resources.ap_,
#     generating R for the app and for every library package into target/generated-sources/r.
set -euo pipefail
T=target; L=build/libs/target/aar
rm -rf "$T/src" "$T/generated-sources/r"
mkdir -p "$T/src" "$T/generated-sources/r"
cp -r src/main/java/. "$T/src/"
{ grep -v '^\s*#' build/left-out.txt || true; } | sed 's/\s*#.*//' | while read -r f; do
  [ -n "$f" ] && rm -rf "$T/src/$f"
done

# Library res: aapt (Android 10) can't read a few newer forms; these small fixes make them compile.
fix_res() {
  local res=$1
  [ -f "$res/../.res-fixed" ] && return
  { grep -rl '<id name=' "$res" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
  if [ -f "$res/values/values.xml" ]; then
    sed -i -E 's#<attr format="[^"]*" name="(android:translation[XYZ])"#<attr name="\1"#g' "$res/values/values.xml"
  fi
  touch "$res/../.res-fixed"
}
mkdir -p "$T/aar-extra/res/values"
cat > "$T/aar-extra/res/values/ids.xml" <<'XML'
<?xml version="1.0" encoding="utf-8"?>
<resources>
  <item type="id" name="material_timepicker_ok_button"/>
  <item type="id" name="material_clock_period_am_button"/>
</resources>
XML
RES_ARGS=()
PKGS=()
for d in $(find "$L" -name AndroidManifest.xml -printf "%h/\n" | sort); do
  case "$d" in */androidx/test/*) continue;; esac
  if [ -d "$d/res" ]; then fix_res "$d/res"; RES_ARGS+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -S "$T/aar-extra/res" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
