#!/usr/bin/env bash
# Android steps of the Maven build (run by exec-maven-plugin at generate-sources, from the project root):
# unpack each AAR that Maven copied to target/aars (its classes onto the class path in target/classes, its res/
# into the aapt call), run Debian's aapt to make R for every R package the code imports and the resource apk,
# and write test_config.properties so that Robolectric finds the manifest, resources and assets.
set -euo pipefail
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
root=$(pwd)
target=$root/target
aars=$target/aars
work=$target/aar
gen=$target/generated-sources/r
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

# The app's own R packages: every package whose R the code imports (com.nortevio.data.R is committed, not generated).
packages=(com.nortevio.chart com.nortevio.chart.base com.nortevio.base com.nortevio.tools com.nortevio.hxchat
  com.obnoria.weex com.obnoria.hzfuture com.obnoria.trade com.obnoria.applypermission com.beldavia.app.sjkh)
resdirs=()
for aar in "$aars"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$work/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res \
  "${resdirs[@]}" "${assets[@]}" -I "$framework" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.dx168.efsmobile
PROPS
