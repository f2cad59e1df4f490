#!/usr/bin/env bash
# Runs in generate-sources: unpacks the AARs, generates R with Debian's aapt, and lays the sources
# that are in the build (src/main/java and stubs/, less build/left-out.txt) into target/generated-sources/app.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
res_args=()
pkgs=()
for aar in "$t"/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d=$t/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    # built on the old support library (and nothing of androidx): rewrite it to androidx with Jetifier first
    if [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac android/support/)" != 0 ] && [ "$(unzip -p "$d/classes.jar" | grep -ac androidx/)" = 0 ]; then
      java -cp "$(echo "$t"/jetifier/*.jar | tr ' ' ':')" "$root/build/Jetify.java" "$aar" "$t/aar/$n.jetified.aar" 2>/dev/null
      rm -rf "$d" && mkdir -p "$d" && unzip -qo "$t/aar/$n.jetified.aar" -d "$d"
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
    # aapt v1 rejects <id name=.../> and format= on android: attrs in some AARs' values
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr[^>]*name="android:[^"]+")\s+format="[^"]*"#\1#g; s#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# test-only AARs (Robolectric's androidx.test): their classes go to the test classes
mkdir -p "$t/test-classes"
for aar in "$t"/aars-test/*.aar; do
  [ -f "$t/aars/$(basename "$aar")" ] && continue
  d=$t/aar-test/$(basename "$aar" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$aar" -d "$d" && unzip -qo "$d/classes.jar" -d "$t/test-classes"; }
done
# com.calmeto (the maker's library, written into src/main/java) reads its resources from its own R
pkgs+=(com.calmeto)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I "$fw" --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
# aapt v1 refuses non-ASCII asset names (the code opens assets/许可协议.txt, fonts/方正姚体_GBK.ttf): jar adds assets/
if [ -d "$root/src/main/assets" ]; then jar --update --no-manifest --file "$t/resources.ap_" -C "$root/src/main" assets; fi
# sources in the build (tar keeps the files' times)
out=$t/generated-sources/app
rm -rf "$out" && mkdir -p "$out"
( cd "$root/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' ) \
  | grep -vxF -f <(grep -v '^#' "$root/build/left-out.txt" | sed '/^$/d'; echo '//none') \
  | tar -C "$root/src/main/java" -cf - -T - | tar -C "$out" -xf -
if [ -d "$root/stubs/java" ]; then tar -C "$root/stubs/java" -cf - . | tar -C "$out" -xf -; fi
