#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven copied into <out>/aars, puts each one's
# classes.jar into the output folder (as an APK's dex holds its libraries), then makes R and the
# compiled resources with Debian's aapt, and tells Robolectric where they are.
set -e
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(); pkgs=()
for a in "$out"/aars/*.aar; do
    n=$(basename "$a" .aar); d="$out/aar/$n"
    if [ ! -f "$d/.done" ]; then
        rm -rf "$d"; mkdir -p "$d"
        unzip -q -o "$a" -d "$d"
        if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$out/classes" -x 'META-INF/*' 2>/dev/null || true; fi
        touch "$d/.done"
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
    -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.quarenix.zhishu
PROPS
